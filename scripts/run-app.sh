#!/usr/bin/env bash
# Starts the app as its users do, under Robolectric: the local stand-in server (stubs/server) on
# this machine, the setting that points the app at it, then the launcher activity until the home
# screen shows (launcher/java/com/tornetia/prank/Launcher.java). Run after the README's build.
set -euo pipefail
cd "$(dirname "$0")/.."
port=${PORT:-8765}
python3 stubs/server/server.py --port "$port" &
server=$!
trap 'kill $server' EXIT
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=test
java -Drobolectric.usePreinstrumentedJars=false --add-opens java.base/java.lang.ref=ALL-UNNAMED --add-opens java.base/java.lang=ALL-UNNAMED --add-opens java.base/java.io=ALL-UNNAMED -XX:+UnlockDiagnosticVMOptions -XX:-BytecodeVerificationRemote \
    -Dprank.server="http://127.0.0.1:$port" \
    -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" com.tornetia.prank.Launcher
