#!/usr/bin/env bash
# Installs what is missing and starts, on this machine, the services the module talks to:
# MariaDB (stands for MySQL), Redis, InfluxDB 1.x, one Kafka broker (KRaft, from Maven Central),
# and the stand-ins for the analysis and risk-warning services. Safe to run again.
set -eu
cd "$(dirname "$0")"
LOGS=/tmp/jxiop-stubs
mkdir -p "$LOGS"

up() { (exec 3<>"/dev/tcp/127.0.0.1/$1") 2>/dev/null; }
wait_for() {
    for _ in $(seq 1 120); do up "$1" && return 0; sleep 1; done
    echo "port $1 did not open; see $LOGS" >&2; exit 1
}

missing=""
command -v mariadbd >/dev/null || missing="$missing mariadb-server"
command -v redis-server >/dev/null || missing="$missing redis-server"
command -v influxd >/dev/null || missing="$missing influxdb"
command -v curl >/dev/null || missing="$missing curl"
if [ -n "$missing" ]; then
    apt-get update -qq
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq $missing >"$LOGS/apt.log"
fi

if ! up 3306; then
    mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
    nohup mysqld_safe >"$LOGS/mariadb.log" 2>&1 &
    wait_for 3306
fi
mariadb -uroot <<'SQL'
CREATE DATABASE IF NOT EXISTS jxiop_analyse DEFAULT CHARACTER SET utf8mb4;
CREATE DATABASE IF NOT EXISTS jxiop_analyse_test DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'jxiop'@'localhost' IDENTIFIED BY 'jxiop';
GRANT ALL ON jxiop_analyse.* TO 'jxiop'@'localhost';
GRANT ALL ON jxiop_analyse_test.* TO 'jxiop'@'localhost';
SQL

up 6379 || redis-server --daemonize yes --logfile "$LOGS/redis.log"
wait_for 6379

if ! up 8086; then
    nohup influxd -config /etc/influxdb/influxdb.conf >"$LOGS/influxdb.log" 2>&1 &
    wait_for 8086
fi
for _ in $(seq 1 30); do
    curl -sf -XPOST http://localhost:8086/query --data-urlencode "q=CREATE DATABASE jxiop_analyse" >/dev/null && break
    sleep 1
done

if ! up 9092; then
    mvn -B -q -f kafka/pom.xml dependency:build-classpath -Dmdep.outputFile="$LOGS/kafka.classpath"
    KAFKA="java -cp $(cat "$LOGS/kafka.classpath")"
    cat >"$LOGS/kafka.properties" <<PROPS
process.roles=broker,controller
node.id=1
controller.quorum.voters=1@localhost:9093
listeners=PLAINTEXT://localhost:9092,CONTROLLER://localhost:9093
controller.listener.names=CONTROLLER
log.dirs=$LOGS/kafka-data
offsets.topic.replication.factor=1
transaction.state.log.replication.factor=1
transaction.state.log.min.isr=1
PROPS
    [ -f "$LOGS/kafka-data/meta.properties" ] || $KAFKA kafka.tools.StorageTool format -c "$LOGS/kafka.properties" \
        -t "$(python3 -c 'import base64, uuid; print(base64.urlsafe_b64encode(uuid.uuid4().bytes).decode()[:22])')" >"$LOGS/kafka-format.log"
    nohup $KAFKA kafka.Kafka "$LOGS/kafka.properties" >"$LOGS/kafka.log" 2>&1 &
    wait_for 9092
fi

up 8091 || { nohup python3 analysis_server.py >"$LOGS/analysis.log" 2>&1 & }
up 8092 || { nohup python3 risk_server.py >"$LOGS/risk.log" 2>&1 & }
wait_for 8091
wait_for 8092
echo "services up"
