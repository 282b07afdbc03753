#!/usr/bin/env bash
# Run by Maven (pom.xml) before compiling: unpacks the AARs that maven-dependency-plugin copied to
# target/aars, puts their classes into the class output (test-only ones into
# target/test-aar-classes, which the tests put on their class path), then makes R and
# target/resources.ap_ with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")"
root=$(pwd)
rm -rf target/aar target/test-aar-classes
mkdir -p target/classes target/test-aar-classes target/generated-sources/r
res=()
packages=()
for aar in target/aars/all/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$root/target/aar/$name
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$root/$aar")
    out=$root/target/test-aar-classes
    if [ -e "target/aars/main/$name.aar" ]; then
        out=$root/target/classes
        if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
        if [ -s "$dir/R.txt" ]; then
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
        fi
    fi
    if [ -f "$dir/classes.jar" ]; then (cd "$out" && jar xf "$dir/classes.jar"); fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J target/generated-sources/r -F target/resources.ap_ \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
