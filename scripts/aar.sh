#!/usr/bin/env bash
# Run by Maven in generate-sources, after maven-dependency-plugin has copied the AARs to target/aar.
# Unpacks their classes (the app's into target/classes, those only the tests need into
# target/test-classes) and runs Debian's aapt on the app's resources and assets with the AARs' res/:
# R for the app and each AAR package, and target/resources.ap_, the apk that Robolectric reads.
set -euo pipefail
framework=$1
t=$PWD/target
rm -rf "$t/aar/x"
mkdir -p "$t/classes" "$t/test-classes" "$t/generated-sources/r"
res=()
paquetes=()
for aar in "$t"/aar/main/*.aar "$t"/aar/test/*.aar; do
    nombre=$(basename "$aar" .aar)
    destino=$t/classes
    [[ $aar == "$t"/aar/test/* ]] && destino=$t/test-classes
    x=$t/aar/x/$nombre
    mkdir -p "$x"
    (cd "$x" && jar xf "$aar")
    for j in "$x"/classes.jar "$x"/libs/*.jar; do
        if [[ -f $j ]]; then (cd "$destino" && jar xf "$j"); fi
    done
    if [[ $destino == "$t/classes" && -d $x/res && -n $(ls -A "$x/res") ]]; then
        res+=(-S "$x/res")
        paquetes+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -n 1)")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I "$framework" -J "$t/generated-sources/r" -F "$t/resources.ap_" \
    --extra-packages "$(IFS=:; echo "${paquetes[*]}")"
