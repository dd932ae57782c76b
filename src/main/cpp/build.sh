#!/bin/bash
# Builds libOudieLive.so: swig on cloud.i, a check of its natives against the committed cloudJNI.java, then g++.
# Usage, from the project root: bash src/main/cpp/build.sh <target-dir> <java-home>
set -euo pipefail

target=${1:?usage: build.sh <target-dir> <java-home>}
javahome=${2:?usage: build.sh <target-dir> <java-home>}
src=$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)
root=$(cd "$src/../../.." && pwd)
committed=$root/src/main/java/com/brividex/cloud/cloudJNI.java
mkdir -p "$target"
target=$(cd "$target" && pwd)
swigdir=$target/swig
objdir=$target/native/obj
lib=$target/native/libOudieLive.so
mkdir -p "$swigdir/java" "$objdir"

# 1. SWIG: the C++ glue into $swigdir; the Java it writes goes to $swigdir/java and is not used.
wrap=$swigdir/cloud_wrap.cxx
if [ ! -f "$wrap" ] || [ -n "$(find "$src" -maxdepth 1 \( -name '*.i' -o -name '*.h' \) -newer "$wrap" -print -quit)" ]; then
  rm -f "$swigdir"/java/*.java
  swig -c++ -java -package com.brividex.cloud -Werror -I"$src" \
    -outdir "$swigdir/java" -o "$wrap.tmp" "$src/cloud.i"
  mv "$wrap.tmp" "$wrap"
fi

# 2. Every native SWIG declares must stand, the same, in the committed cloudJNI.java.
#    A declaration is reduced to "return name(type,type,...)": modifiers and parameter names dropped.
normalise='
  /^[[:space:]]*((public|protected|private|static|final)[[:space:]]+)*native[[:space:]]/ {
    line = $0
    sub(/^.*[[:space:]]native[[:space:]]+/, "", line)
    sub(/[[:space:]]*;.*$/, "", line)
    op = index(line, "("); cl = index(line, ")")
    head = substr(line, 1, op - 1); params = substr(line, op + 1, cl - op - 1)
    gsub(/[[:space:]]+/, " ", head); sub(/^ /, "", head); sub(/ $/, "", head)
    n = split(head, hw, " "); name = hw[n]; ret = hw[1]
    sig = ""
    np = split(params, p, ",")
    for (i = 1; i <= np; i++) {
      t = p[i]; gsub(/^[[:space:]]+|[[:space:]]+$/, "", t)
      if (t == "") continue
      gsub(/[[:space:]]*\[[[:space:]]*\]/, "[]", t)
      sub(/[[:space:]]+[A-Za-z_$][A-Za-z0-9_$]*$/, "", t)
      gsub(/[[:space:]]+/, " ", t)
      sig = sig (sig == "" ? "" : ",") t
    }
    print name "\t" ret " " name "(" sig ")"
  }'
awk "$normalise" "$committed" | sort > "$swigdir/natives.committed"
awk "$normalise" "$swigdir/java/cloudJNI.java" | sort > "$swigdir/natives.swig"
mismatch=$(awk -F'\t' '
  NR == FNR { want[$1] = $2; next }
  !($1 in want) { print "not in committed cloudJNI: " $2; next }
  want[$1] != $2 { print "differs: swig " $2 " / committed " want[$1] }
' "$swigdir/natives.committed" "$swigdir/natives.swig")
if [ -n "$mismatch" ]; then
  echo "$mismatch" >&2
  echo "build.sh: $(echo "$mismatch" | wc -l) native(s) of cloud.i do not match $committed" >&2
  exit 1
fi
echo "build.sh: $(wc -l < "$swigdir/natives.swig") of $(wc -l < "$swigdir/natives.committed") natives declared, all match cloudJNI.java"

# 3. Compile (an object is rebuilt when its source, a header or this script is newer) and link.
cxxflags=(-std=c++17 -O1 -fPIC -Wall -Wno-unused-function -I"$src" -I"$javahome/include" -I"$javahome/include/linux")
newest_dep=$(ls -t "$src"/*.h "$src/build.sh" | head -n 1)
jobs=$(nproc 2>/dev/null || echo 2)
pids=() objs=()
for cpp in "$wrap" "$src"/*.cpp; do
  obj=$objdir/$(basename "${cpp%.*}").o
  objs+=("$obj")
  if [ ! -f "$obj" ] || [ "$cpp" -nt "$obj" ] || [ "$newest_dep" -nt "$obj" ]; then
    if [ "${#pids[@]}" -ge "$jobs" ]; then wait "${pids[0]}"; pids=("${pids[@]:1}"); fi
    g++ "${cxxflags[@]}" -c "$cpp" -o "$obj" & pids+=($!)
  fi
done
for pid in "${pids[@]}"; do wait "$pid"; done
for obj in "$objdir"/*.o; do
  case " ${objs[*]} " in *" $obj "*) ;; *) rm -f "$obj" ;; esac   # source removed
done
g++ -shared -o "$lib" "${objs[@]}" -Wl,--no-undefined -lcurl -lz -lpthread
echo "build.sh: built $lib"
