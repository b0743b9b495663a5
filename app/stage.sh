#!/bin/sh
# Copies ../src/main/java into target/staged-src, leaving out each path listed in excluded-sources.txt.
set -e
cd "$(dirname "$0")"
rm -rf target/staged-src
mkdir -p target
cp -r ../src/main/java target/staged-src
grep -v '^\s*#' excluded-sources.txt | grep -v '^\s*$' | while read -r p; do
  rm -rf "target/staged-src/$p"
done
