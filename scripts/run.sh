#!/usr/bin/env bash
# Starts the program as a user runs it: the database (scripts/start-db.sh), the serial-device
# stand-ins (stubs/dispositivos.sh, whose ports the JVM is told about), the Windows-shell stand-in
# stubs/cmd on the PATH, then the program itself (View.Login). Under no display: xvfb-run -a bash scripts/run.sh
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v xdg-open >/dev/null || ! command -v mupdf >/dev/null; then
    # Desktop.open shows the PDFs through xdg-open and a viewer with a desktop entry
    apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq xdg-utils shared-mime-info desktop-file-utils mupdf >/dev/null
fi
bash scripts/start-db.sh
portas=$(bash stubs/dispositivos.sh "${PESO_BALANCA:-0}" | tee >(cat >&2) | sed -n 's/^-Dgnu.io.rxtx.SerialPorts=//p')
mvn -q -B -DskipTests compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
export PATH="$(pwd)/stubs:$PATH"
exec java -Duser.language=pt -Duser.country=BR -Djava.locale.providers=COMPAT,CLDR ${JAVA_OPTS:-} -Dgnu.io.rxtx.SerialPorts="$portas" -cp "target/classes:$(cat target/classpath.txt)" View.Login
