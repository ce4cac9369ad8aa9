#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, generate-sources). $1=basedir $2=target dir $3=store password
# Settings that point the app's placeholder hosts at the backend stand-in (stubs/backend), made fresh
# each build, nothing binary tracked:
# - backend/server.p12: the stand-in's TLS key, one certificate naming every backend host;
# - backend/trust.p12:  that certificate alone, the client side's javax.net.ssl.trustStore;
# - backend/hosts:      those hosts -> 127.0.0.1, for -Djdk.net.hosts.file.
set -euo pipefail
BASE=$1; D=$2/backend; PW=$3
rm -rf "$D"; mkdir -p "$D"
# the hosts the task names, and any other *.example host in an https:// URL of the code
HOSTS=$( { printf '%s\n' app.example api.example orders.example cert.example support.vendor.example \
             eh5.verify.example webapi.verify.example agreement.example assistant.example service.example
           grep -rhoE 'https://[A-Za-z0-9.-]+\.example\b' "$BASE/src/main/java" "$BASE/stubs" | sed 's#^https://##'
         } | sort -u)
SAN=$(printf 'dns:%s,' $HOSTS); SAN=${SAN%,}
kt() { local out; out=$(keytool "$@" 2>&1) || { echo "$out" >&2; return 1; }; }
kt -genkeypair -alias backend -keyalg EC -groupname secp256r1 -dname "CN=backend stand-in" \
  -ext "san=$SAN" -validity 3650 -storetype PKCS12 -keystore "$D/server.p12" -storepass "$PW" -keypass "$PW"
kt -exportcert -rfc -alias backend -keystore "$D/server.p12" -storepass "$PW" -file "$D/backend.pem"
kt -importcert -noprompt -alias backend -file "$D/backend.pem" -storetype PKCS12 \
  -keystore "$D/trust.p12" -storepass "$PW"
{ echo "127.0.0.1 localhost"; for h in $HOSTS; do echo "127.0.0.1 $h"; done; } > "$D/hosts"
[ -s "$D/server.p12" ] && [ -s "$D/trust.p12" ]
