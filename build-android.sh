#!/bin/bash
# Unpacks the Android libraries (aar) into the class folders and makes R with Debian's aapt.
# Run by Maven in generate-sources, after maven-dependency-plugin wrote target/aars.txt and target/androidx.txt.
set -euo pipefail
cd "$(dirname "$0")"
T=target
mkdir -p $T/classes $T/test-classes $T/androidx $T/generated-sources/r $T/aars
res=()
packages=""
for aar in $(tr ':' ' ' < $T/aars.txt); do
  d=$T/aars/$(echo "$aar" | sed 's|.*/repository/||; s|/[^/]*$||; s|/|.|g')
  [ -d "$d" ] || unzip -qqo "$aar" -d "$d"
  case "$aar" in
    */androidx/test/*) dest=$T/test-classes ;;
    */androidx/*) dest=$T/androidx ;;
    *) dest=$T/classes ;;
  esac
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qqo "$jar" -d $dest -x 'META-INF/*' > /dev/null 2>&1
  done
  if [ "$dest" = $T/classes ] && [ -d "$d/res" ]; then
    res+=(-S "$d/res")
    packages="$packages:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)"
  fi
done
# androidx lifecycle 2.0.0 is android.arch.lifecycle 1.1.1 under a new package: rename it back for support 28.0.0
for jar in $(tr ':' ' ' < $T/androidx.txt); do
  case "$jar" in *.jar) unzip -qqo "$jar" -d $T/androidx -x 'META-INF/*' > /dev/null 2>&1 ;; esac
done
printf 'rule androidx.lifecycle.** android.arch.lifecycle.@1\nrule androidx.arch.core.** android.arch.core.@1\n' > $T/jarjar-rules.txt
(cd $T/androidx && jar cf ../androidx.jar .)
java -cp "$T/tools/*" org.pantsbuild.jarjar.Main process $T/jarjar-rules.txt $T/androidx.jar $T/android-arch.jar
unzip -qqo $T/android-arch.jar -d $T/classes -x 'META-INF/*' > /dev/null 2>&1
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "${packages#:}"
