#!/usr/bin/env python3
"""Stand-in for the truck scale (read by Control/SerialComm and Util/ConverteDadosPortaSerial).

Writes the current weight, as a scale indicator does continuously, to the device end of a socat
pty pair (the program opens the other end, named in config_local_maquina.porta_serial_balanca).

    python3 stubs/balanca.py DEVICE PESO_KG     sends a fixed weight
    python3 stubs/balanca.py DEVICE ARQUIVO     sends the number written in ARQUIVO, re-read
                                                each frame (echo 12340 > ARQUIVO changes it)

Every 300 ms one frame: the weight in whole kg, zero-padded to 6 digits, then CR LF
("012340\\r\\n"); 0 is the empty platform. Frames nobody reads are dropped.
"""
import os
import sys
import time

if len(sys.argv) < 3:
    sys.exit(__doc__)
fonte = sys.argv[2]
fd = os.open(sys.argv[1], os.O_WRONLY | os.O_NOCTTY | os.O_NONBLOCK)
anterior = None
while True:
    try:
        peso = int(fonte) if fonte.isdigit() else int(open(fonte).read().strip() or 0)
    except (OSError, ValueError):
        peso = anterior or 0
    if peso != anterior:
        print("balanca: peso %d kg" % peso, flush=True)
        anterior = peso
    try:
        os.write(fd, ("%06d\r\n" % peso).encode("ascii"))
    except BlockingIOError:
        pass
    time.sleep(0.3)
