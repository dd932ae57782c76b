#!/bin/bash
# Unpacks the AndroidX AARs that Maven copied: their classes go to the class output folders
# (main or test) and their res/ folders, with the app's own, go to Debian's aapt, which writes
# R.java for each package and the resource table Robolectric loads. Usage: build/resources.sh <target>
set -euo pipefail
target=$1
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/aar-x"
res=() pkgs=com.brividex.nuilibs
unpack() { # $1: aar, $2: classes folder
  local d=$target/aar-x/$(basename "$1" .aar)
  if [ ! -d "$d" ]; then mkdir -p "$d"; unzip -qo "$1" -d "$d"; fi
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2"
  if [ -d "$d/res" ]; then
    res+=(-S "$d/res")
    pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  fi
}
for a in "$target"/aar/*.aar; do unpack "$a" "$target/classes"; done
for a in "$target"/aar-test/*.aar; do
  [ -f "$target/aar/$(basename "$a")" ] || unpack "$a" "$target/test-classes"
done
aapt package -f -m --auto-add-overlay --extra-packages "$pkgs" \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
