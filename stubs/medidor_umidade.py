#!/usr/bin/env python3
"""Stand-in for the grain moisture meter of the classification (read by Control/SerialCommClassificacaoUmidade).

Writes one moisture reading to the device end of a socat pty pair (the program opens the other
end, named in config_local_maquina.porta_serial_medidor_umidade); the open classification form
shows it in the "Umidade" field.

    python3 stubs/medidor_umidade.py DEVICE 13,5

Frame: the percentage as given (decimal comma or point), then CR LF.
"""
import os
import sys

if len(sys.argv) < 3:
    sys.exit(__doc__)
fd = os.open(sys.argv[1], os.O_WRONLY | os.O_NOCTTY)
os.write(fd, (sys.argv[2] + "\r\n").encode("ascii"))
os.close(fd)
print("medidor_umidade: enviado %r" % sys.argv[2], flush=True)
