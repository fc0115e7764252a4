#!/usr/bin/env bash
# Called by pom.xml in generate-sources. Unpacks the AARs, makes R and the binary resources with aapt,
# runs Room's processor through kapt and compiles the Kotlin sources (with kotlinx.android.synthetic)
# into target/classes; javac compiles the Java sources afterwards.
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target
KV=1.7.22
APP=br.com.gardania.redesabesp
mkdir -p "$T/aar-x" "$T/aar-classes" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/generated-sources/kapt" "$T/tools"

# Unpacked AARs: classes to target/classes (androidx.test's to test-classes), res for aapt.
res=() pkgs=()
for aar in "$T"/aars/*.aar; do
  n=$(basename "$aar" .aar) d="$T/aar-x/$(basename "$aar" .aar)"
  [ -d "$d" ] || unzip -qo "$aar" -d "$d"
  out="$T/aar-classes"; case $n in androidx.test*) out="$T/test-classes";; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out"; done
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
cp -r "$T/aar-classes/." "$T/classes/"

printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' \
  "$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" "$APP" > "$T/test-classes/com/android/tools/test_config.properties"

stamp=$(cat pom.xml build.sh | sha1sum; find src/main stubs/android -type f | sort | xargs sha1sum | sha1sum)
[ -f "$T/.stamp" ] && [ "$(cat "$T/.stamp")" = "$stamp" ] && { echo "build.sh: sources unchanged"; exit 0; }

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$T/resources.ap_"

# The compiler, its plugins and Room's processor, resolved by Maven into target/tools.
tools() { # name, dependencies as groupId:artifactId:version[:exclusion groupId:artifactId ...]
  local dir="$T/tools/$1" deps="" d; shift
  [ -f "$dir/done" ] && return
  mkdir -p "$dir"
  for d in "$@"; do
    IFS=: read -r g a v rest <<<"$d"
    read -ra xs <<<"$rest"
    deps+="<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><exclusions>"
    for x in "${xs[@]}"; do deps+="<exclusion><groupId>${x%%/*}</groupId><artifactId>${x##*/}</artifactId></exclusion>"; done
    deps+="</exclusions></dependency>"
  done
  echo "<project><modelVersion>4.0.0</modelVersion><groupId>t</groupId><artifactId>$(basename "$dir")</artifactId><version>1</version><dependencies>$deps</dependencies></project>" > "$dir/pom.xml"
  mvn -q -f "$dir/pom.xml" dependency:copy-dependencies -DoutputDirectory="$dir/lib"
  touch "$dir/done"
}
tools kotlinc org.jetbrains.kotlin:kotlin-compiler-embeddable:$KV
tools plugins "org.jetbrains.kotlin:kotlin-android-extensions:$KV:*/*" "org.jetbrains.kotlin:kotlin-annotation-processing-gradle:$KV:*/*"
tools room "android.arch.persistence.room:compiler:1.1.1:com.sun/tools android.arch.paging/common"

# Android's classes for the Kotlin compile, without the Kotlin 1.9 classes that android-all holds.
cp=$(tr ':' '\n' < "$T/classpath.txt" | grep -v '/android-all/' | paste -sd:)
if [ ! -f "$T/tools/android.jar" ]; then
  cp "$(tr ':' '\n' < "$T/classpath.txt" | grep '/android-all/')" "$T/tools/android.jar"
  zip -q -d "$T/tools/android.jar" 'kotlin/*' 'META-INF/*.kotlin_module'
fi
cp="$T/tools/android.jar:$T/aar-classes:$cp"

opens=()
for p in code comp file jvm main model parser processing tree util; do opens+=(--add-opens=jdk.compiler/com.sun.tools.javac.$p=ALL-UNNAMED); done
K="org.jetbrains.kotlin"
kotlinc() {
  java -Xmx3g "${opens[@]}" -cp "$(ls "$T"/tools/kotlinc/lib/*.jar | paste -sd:)" $K.cli.jvm.K2JVMCompiler \
    -no-stdlib -no-reflect -jvm-target 1.8 -nowarn -cp "$cp" \
    -Xnullability-annotations=@android.annotation:ignore -Xnullability-annotations=@libcore.util:ignore -Xnullability-annotations=@androidx.annotation:ignore -Xnullability-annotations=@android.support.annotation:warn \
    -Xplugin="$T/tools/plugins/lib/kotlin-android-extensions-$KV.jar" \
    -P "plugin:$K.android:package=$APP,plugin:$K.android:variant=main;$PWD/src/main/res" \
    "$@" src/main/java stubs/android "$T/generated-sources/r"
}

ap=$(for j in "$T"/tools/room/lib/*.jar; do printf ',plugin:%s.kapt3:apclasspath=%s' $K "$j"; done)
# Room's processor runs again only when a file that uses Room changes.
kstamp=$(grep -rl 'android.arch.persistence.room' src/main/java | sort | xargs sha1sum | sha1sum)
if [ ! -f "$T/.kstamp" ] || [ "$(cat "$T/.kstamp")" != "$kstamp" ]; then
  rm -rf "$T/generated-sources/kapt"/* "$T/kapt-stubs" "$T/kapt-classes"
  kotlinc -d "$T/kapt-tmp" -Xmetadata-version=1.1.16 -Xplugin="$T/tools/plugins/lib/kotlin-annotation-processing-gradle-$KV.jar" \
    -P "plugin:$K.kapt3:sources=$T/generated-sources/kapt,plugin:$K.kapt3:classes=$T/kapt-classes,plugin:$K.kapt3:stubs=$T/kapt-stubs,plugin:$K.kapt3:aptMode=stubsAndApt,plugin:$K.kapt3:correctErrorTypes=true$ap"
  echo "$kstamp" > "$T/.kstamp"
fi
kotlinc -d "$T/classes"
echo "$stamp" > "$T/.stamp"
