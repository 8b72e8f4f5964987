#!/usr/bin/env bash
# Starts the stand-in game (stubs/) with the mod jar in run/mods, for the given number of ticks.
set -euo pipefail
cd "$(dirname "$0")"
mvn -q -B package -DskipTests
mkdir -p run/mods
cp mod/target/witherzilla-1.0.jar run/mods/
cd run
exec java -cp "../mod/target/lib/*" net.minecraft.launchwrapper.Launch "${1:-20}"
