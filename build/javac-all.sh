#!/usr/bin/env bash
# Developer aid: compiles every Java file of the tree (src, stubs, generated R) against the build's
# class path, to list each part's own errors: build/javac-all.sh > /tmp/errors.txt 2>&1
set -uo pipefail
cd "$(dirname "$0")/.."
[ -f target/cp.txt ] || mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=provided >/dev/null
out=$(mktemp -d)
find src/main/java stubs target/generated-sources/r target/apklib/viewpagerindicator/src -name '*.java' > "$out/files"
javac -nowarn -encoding UTF-8 -source 8 -target 8 -Xmaxerrs 100000 -proc:none -d "$out" \
  -cp "target/classes:$(cat target/cp.txt)" @"$out/files" 2>&1 | grep -v '^Note:'
rm -rf "$out"
