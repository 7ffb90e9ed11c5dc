#!/bin/bash
# Called by pom.xml (generate-sources): unpacks the AARs that Maven copied to target/aar, links the
# app's resources with theirs through aapt (R classes and target/resources.ap_ for Robolectric), and
# unzips their classes into target/classes (test-only AARs into target/test-classes).
set -e
cd "$(dirname "$0")/.."
T=target
res=(-S src/main/res)
pkgs=()
unpack() { # aar, classes folder
    local d=$T/aar/unpacked/$(basename "$1" .aar)
    rm -rf "$d" && mkdir -p "$d" "$2" && unzip -qo "$1" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
        if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
    done
    rm -rf "$2/META-INF"
    [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
}
for aar in $T/aar/main/*.aar; do unpack "$aar" $T/classes; done
mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" -A src/main/assets \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $T/generated-sources/r -F $T/resources.ap_
for aar in $T/aar/test/*.aar; do unpack "$aar" $T/test-classes; done
