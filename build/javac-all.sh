#!/usr/bin/env bash
# Developer aid: compiles every Java file of the tree (src, stubs, generated R) against the build's
# class path, to list each package's own errors: build/javac-all.sh > /tmp/errors.txt 2>&1
set -uo pipefail
# BUILD_DIR: the build folder to take the class path from (default target; run mvn in it first).
cd "$(dirname "$0")/.."
B=${BUILD_DIR:-target}
[ -f $B/cp.txt ] || mvn -B -q -o dependency:build-classpath -Dmdep.outputFile=$B/cp.txt -Dmdep.includeScope=provided >/dev/null
out=$(mktemp -d)
find src/main/java stubs $B/generated-sources/r $B/apklib/viewpagerindicator/src -name '*.java' > "$out/files"
javac -nowarn -encoding UTF-8 -source 8 -target 8 -Xmaxerrs 100000 -proc:none -d "$out" \
  -cp "$B/aarclasses:$(cat $B/cp.txt)" @"$out/files" 2>&1 | grep -v '^Note:'
rm -rf "$out"
