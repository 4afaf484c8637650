#!/usr/bin/env bash
# Runs in generate-sources: copies src/main/java to target/build-src, leaving out the files listed in
# not-compiled.txt (one path under src/main/java a line, then a short reason), so kotlinc and javac
# compile only what the build takes in so far; then adds stubs/lib.
set -euo pipefail
T=target/build-src
rm -rf "$T"; mkdir -p "$T"
sed -E 's/[[:space:]].*//; /^$/d; /^#/d' not-compiled.txt | sort -u > target/not-compiled.paths
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##' | sort) \
  | comm -23 - target/not-compiled.paths > target/build-src.paths
tar -C src/main/java -cf - -T target/build-src.paths | tar -C "$T" -xf -
# stand-ins for libraries that no registry serves (see README)
if [ -d stubs/lib ] && [ -n "$(ls -A stubs/lib)" ]; then cp -r stubs/lib/. "$T"/; fi
echo "sources: $(wc -l < target/build-src.paths) compiled, $(wc -l < target/not-compiled.paths) left out (not-compiled.txt)"
