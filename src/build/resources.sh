#!/bin/sh
# Resource step of the Maven build (generate-sources), run by exec-maven-plugin:
# puts each unpacked AAR's classes.jar on the class path (target/classes), compiles the app's
# resources with those of its libraries through Debian's aapt into R.java and a resource apk,
# and writes the test_config.properties by which Robolectric loads them.
# Arguments: the build directory, the framework-res.apk that aapt links against.
set -e
out=$1
framework=$2
base=$(cd "$(dirname "$0")/../.." && pwd)
mkdir -p "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r"
res="-S $base/src/main/res"
packages=""
for file in "$out"/aars/*.aar; do
	name=$(basename "$file" .aar)
	aar=$out/aars/$name
	rm -rf "$aar" && mkdir "$aar" && (cd "$aar" && unzip -qo "$file")
	dest=classes
	[ "$name" = androidx.test.monitor ] && dest=test-classes
	[ -f "$aar/classes.jar" ] && (cd "$out/$dest" && unzip -qo "$aar/classes.jar")
	if [ -d "$aar/res" ] && [ -n "$(ls "$aar/res")" ]; then
		res="$res -S $aar/res"
		packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)"
	fi
done
aapt package -f -m --auto-add-overlay --extra-packages "${packages#:}" \
	-M "$base/src/main/AndroidManifest.xml" $res -A "$base/src/main/assets" -I "$framework" \
	-J "$out/generated-sources/r" -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPERTIES
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_merged_assets=$base/src/main/assets
PROPERTIES
