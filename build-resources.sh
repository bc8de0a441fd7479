#!/bin/sh
# Unpacks the AARs that Maven copied to target/dependency, makes R with aapt from the app's and
# the AARs' resources, and compiles R and the AARs' classes into target/classes.
set -e
gen=target/generated-sources/r
mkdir -p $gen target/classes target/aar
res=
packages=
for aar in target/dependency/*.aar; do
    dir=target/aar/$(basename "$aar" .aar)
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d target/classes; fi
    if [ -d "$dir/res" ]; then
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/' {} +
        res="$res -S $dir/res"
    fi
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
done
aapt p -f -m --auto-add-overlay -J $gen -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk -F target/calcyampesa.apk \
    --extra-packages "${packages#:}"
javac -nowarn -d target/classes $(find $gen -name R.java)
