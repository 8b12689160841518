#!/usr/bin/env bash
# Starts the project's private MariaDB (127.0.0.1:3310, data folder .db/data, run as the current
# user), creates the database dbsafras from src/main/resources/schema.sql when it does not exist,
# and writes the connection file that Control/Conectora reads ("C:\SAFRAS\config.txt" in the
# project root). Safe to run again while the server is up.
#   bash scripts/start-db.sh           start / check
#   bash scripts/start-db.sh --reset   also drop and recreate dbsafras from the schema
set -euo pipefail
cd "$(dirname "$0")/.."
ROOT=$(pwd)
DB="$ROOT/.db"
SOCK="$DB/mysqld.sock"
PORT=3310
SENHA=safras
export PATH="$PATH:/usr/sbin:/sbin"

RESET=0
case "${1:-}" in
    --reset) RESET=1 ;;
    "") ;;
    *) echo "uso: $0 [--reset]" >&2; exit 2 ;;
esac

if ! command -v mariadbd >/dev/null && ! command -v mysqld >/dev/null; then
    SUDO=""
    [ "$(id -u)" -ne 0 ] && SUDO=sudo
    $SUDO apt-get update -qq
    DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -qq mariadb-server >/dev/null
fi
SERVIDOR=$(command -v mariadbd || command -v mysqld)
INSTALL_DB=$(command -v mariadb-install-db || command -v mysql_install_db)
CLIENTE=$(command -v mariadb || command -v mysql)
ADMIN=$(command -v mariadb-admin || command -v mysqladmin)

mkdir -p "$DB"
if [ ! -d "$DB/data/mysql" ]; then
    rm -rf "$DB/data"
    "$INSTALL_DB" --no-defaults --user="$(id -un)" --datadir="$DB/data" \
        --lower-case-table-names=1 --auth-root-authentication-method=normal \
        --skip-test-db >"$DB/install.log" 2>&1 || { cat "$DB/install.log" >&2; exit 1; }
fi

vivo() { "$ADMIN" --no-defaults --socket="$SOCK" ping >/dev/null 2>&1; }

if ! vivo; then
    if "$ADMIN" --no-defaults -h127.0.0.1 -P$PORT ping >/dev/null 2>&1; then
        echo "Outro servidor já ocupa 127.0.0.1:$PORT sem o socket $SOCK (pasta .db apagada com ele rodando?); pare-o primeiro." >&2
        exit 1
    fi
    setsid "$SERVIDOR" --no-defaults --user="$(id -un)" --datadir="$DB/data" \
        --socket="$SOCK" --pid-file="$DB/mysqld.pid" --log-error="$DB/error.log" \
        --bind-address=127.0.0.1 --port=$PORT --skip-name-resolve \
        --lower-case-table-names=1 --sql-mode='' \
        --character-set-server=utf8mb4 --collation-server=utf8mb4_general_ci \
        </dev/null >/dev/null 2>&1 &
    for _ in $(seq 1 60); do
        vivo && break
        sleep 1
    done
    vivo || { echo "MariaDB não respondeu; veja $DB/error.log" >&2; tail -20 "$DB/error.log" >&2; exit 1; }
fi

# root with password "safras" on the socket and over TCP (JDBC connects to 127.0.0.1 as root).
if ! "$CLIENTE" --no-defaults --socket="$SOCK" -uroot -p"$SENHA" -e 'SELECT 1' >/dev/null 2>&1; then
    "$CLIENTE" --no-defaults --socket="$SOCK" -uroot <<SQL
ALTER USER 'root'@'localhost' IDENTIFIED BY '$SENHA';
SQL
fi
sql() { "$CLIENTE" --no-defaults --socket="$SOCK" -uroot -p"$SENHA" "$@"; }
sql <<SQL
CREATE USER IF NOT EXISTS 'root'@'127.0.0.1' IDENTIFIED BY '$SENHA';
ALTER USER 'root'@'127.0.0.1' IDENTIFIED BY '$SENHA';
GRANT ALL PRIVILEGES ON *.* TO 'root'@'127.0.0.1' WITH GRANT OPTION;
SQL

if [ $RESET -eq 1 ]; then
    sql -e 'DROP DATABASE IF EXISTS dbsafras'
fi
if [ -z "$(sql -N -e "SHOW DATABASES LIKE 'dbsafras'")" ]; then
    sql -e 'CREATE DATABASE dbsafras CHARACTER SET utf8mb4 COLLATE utf8mb4_general_ci'
    if ! sql --default-character-set=utf8mb4 dbsafras <src/main/resources/schema.sql; then
        sql -e 'DROP DATABASE IF EXISTS dbsafras'
        echo "Erro ao carregar src/main/resources/schema.sql" >&2
        exit 1
    fi
    echo "Banco dbsafras criado a partir de src/main/resources/schema.sql"
fi

printf '127.0.0.1&%s&%s\n' "$PORT" "$SENHA" >'C:\SAFRAS\config.txt'
echo "MariaDB em 127.0.0.1:$PORT (dados em .db/data); conexão gravada em C:\\SAFRAS\\config.txt"
