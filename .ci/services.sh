#!/usr/bin/env bash
# Starts the SQL servers the SQL library's tests use (PostgreSQL, MariaDB) on loopback,
# with user "executor", password "executor" and database "executor" in each.
set -euo pipefail
export DEBIAN_FRONTEND=noninteractive
if ! command -v pg_ctlcluster >/dev/null || ! command -v mariadbd >/dev/null; then
    apt-get update -q
    apt-get install -y -q postgresql mariadb-server
fi
pg_lsclusters -h | grep -q . || pg_createcluster "$(ls /usr/lib/postgresql | sort -n | tail -1)" main
pg_lsclusters -h | awk '$4 != "online" {print $1, $2}' | while read -r v c; do pg_ctlcluster "$v" "$c" start; done
su postgres -c "psql -qc \"do \\\$\\\$ begin if not exists (select from pg_roles where rolname = 'executor') then create role executor login password 'executor'; end if; end \\\$\\\$\""
su postgres -c "psql -qtAc \"select 1 from pg_database where datname = 'executor'\"" | grep -q 1 \
    || su postgres -c "createdb -O executor executor"
mariadb-admin ping >/dev/null 2>&1 || { service mariadb start || (mysqld_safe >/dev/null 2>&1 &); }
for i in $(seq 30); do mariadb-admin ping >/dev/null 2>&1 && break; sleep 1; done
mariadb -e "create database if not exists executor; create user if not exists 'executor'@'localhost' identified by 'executor';
    create user if not exists 'executor'@'127.0.0.1' identified by 'executor';
    grant all on executor.* to 'executor'@'localhost'; grant all on executor.* to 'executor'@'127.0.0.1';"
