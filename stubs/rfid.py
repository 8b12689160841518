#!/usr/bin/env python3
"""Stand-in for the RFID tag reader of the automatic weighing (read by Control/SerialCommRFID).

Writes one tag reading, as the reader would when a truck stops at the antenna, to the device end
of a socat pty pair (the program opens the other end, named in config_local_maquina.porta_serial_tag),
then prints the answer the program writes back (1 = weighing saved, 0 = refused).

    python3 stubs/rfid.py DEVICE "12 34 56 78 9A" [seconds to wait for the answer, default 15]

Frame: the tag text as given, then CR LF. The program keeps the first 8 non-space characters.
"""
import os
import select
import sys
import time

if len(sys.argv) < 3:
    sys.exit(__doc__)
device, tag = sys.argv[1], sys.argv[2]
espera = float(sys.argv[3]) if len(sys.argv) > 3 else 15.0

fd = os.open(device, os.O_RDWR | os.O_NOCTTY)
os.write(fd, (tag + "\r\n").encode("ascii"))
print("rfid: enviado %r" % tag, flush=True)

resposta = b""
fim = time.time() + espera
while time.time() < fim and b"\n" not in resposta:
    pronto, _, _ = select.select([fd], [], [], max(0.0, fim - time.time()))
    if pronto:
        resposta += os.read(fd, 64)
os.close(fd)
print("rfid: resposta %r" % resposta.decode("ascii", "replace").strip() if resposta else "rfid: sem resposta",
      flush=True)
