#!/bin/bash
# Stand-ins for the serial devices: makes one socat pty pair per device and starts its emulator
# on the device end; the program opens the other end. Prints the JVM property that makes
# nrjavaserial list those ptys and the port name to store in the local configuration.
#
#   bash stubs/dispositivos.sh [PESO_KG]   start (scale showing PESO_KG, default 0)
#   echo 12340 > "$DIR/peso_balanca"       change the weight the scale sends
#   bash stubs/dispositivos.sh parar       stop what the last start started
#
# DIR is $DISPOSITIVOS_DIR or /tmp/safras-dispositivos.
DIR=${DISPOSITIVOS_DIR:-/tmp/safras-dispositivos}
STUBS=$(cd "$(dirname "$0")" && pwd)
mkdir -p "$DIR"

if [ "$1" = "parar" ]; then
    [ -f "$DIR/pids" ] && while read -r pid; do kill "$pid" 2>/dev/null; done < "$DIR/pids"
    rm -f "$DIR/pids"
    exit 0
fi
command -v socat >/dev/null || apt-get install -y socat >/dev/null
[ -f "$DIR/pids" ] && bash "$0" parar

# par NOME: pty pair $DIR/NOME (program end) <-> $DIR/NOME-dispositivo (emulator end)
par() {
    rm -f "$DIR/$1" "$DIR/$1-dispositivo"
    socat pty,raw,echo=0,link="$DIR/$1" pty,raw,echo=0,link="$DIR/$1-dispositivo" > "$DIR/socat-$1.log" 2>&1 &
    echo $! >> "$DIR/pids"
    for _ in $(seq 50); do [ -e "$DIR/$1-dispositivo" ] && break; sleep 0.1; done
    PORTAS="${PORTAS:+$PORTAS:}$(readlink -f "$DIR/$1")"
}

par balanca
echo "${1:-0}" > "$DIR/peso_balanca"
python3 "$STUBS/balanca.py" "$DIR/balanca-dispositivo" "$DIR/peso_balanca" > "$DIR/balanca.log" 2>&1 &
echo $! >> "$DIR/pids"

echo "balança: porta $(readlink -f "$DIR/balanca") (porta_serial_balanca), peso em $DIR/peso_balanca"

# RFID reader and moisture meter: one reading per run of their emulator, the reading on its command line.
par rfid
par medidor_umidade
echo "leitor RFID: porta $(readlink -f "$DIR/rfid") (porta_serial_tag);" \
     "ler uma TAG: python3 $STUBS/rfid.py $DIR/rfid-dispositivo \"12 34 56 78 9A\""
echo "medidor de umidade: porta $(readlink -f "$DIR/medidor_umidade") (porta_serial_medidor_umidade);" \
     "uma leitura: python3 $STUBS/medidor_umidade.py $DIR/medidor_umidade-dispositivo 13,5"
echo "-Dgnu.io.rxtx.SerialPorts=$PORTAS"
