#!/usr/bin/env bash
# Compiles the whole tree (src/main/java with its Kotlin files, and the stand-ins in stubs/)
# into a temporary folder, whatever the default build's include list says, and prints the
# number of errors per package.
# Usage: bash build/compile-all.sh [-v] [path...]
#   -v: print every error too; paths (e.g. src/main/java/com/dorvetra/migu/xbly/module/ting stubs/qmui)
#   limit what is printed and counted to the files under them; the whole tree is compiled anyway.
set -uo pipefail
cd "$(dirname "$0")/.."
verbose=
[ "${1:-}" = -v ] && { verbose=-v; shift; }
filters=("$@")
tmp=$(mktemp -d)
trap 'rm -rf "$tmp"' EXIT

if [ ! -f target/deps.cp ] || [ pom.xml -nt target/deps.cp ]; then
  mvn -B -q initialize || exit 1
fi
(flock 9; bash build/prepare.sh target "$tmp") 9>target/.prepare.lock || exit 1
if [ ! -f target/kotlinc.cp ] || [ build/kotlinc/pom.xml -nt target/kotlinc.cp ]; then
  mvn -B -q -f build/kotlinc/pom.xml dependency:build-classpath -Dmdep.outputFile="$PWD/target/kotlinc.cp" || exit 1
fi

shopt -s nullglob
roots=(src/main/java "$tmp/generated-sources/r")
for d in stubs/*/; do
  case "$d" in stubs/server/|stubs/tvbox/) ;; *) roots+=("${d%/}") ;; esac
done
cp="target/aar-classes:$(cat target/deps.cp)"

find "${roots[@]}" -name '*.kt' > "$tmp/kt.txt"
mkdir -p "$tmp/kt" "$tmp/classes"
if [ -s "$tmp/kt.txt" ]; then
  java -cp "$(cat target/kotlinc.cp)" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
    -no-stdlib -no-reflect -jvm-target 1.8 -d "$tmp/kt" -cp "$cp" \
    $(cat "$tmp/kt.txt") "${roots[@]}" > "$tmp/kotlin.log" 2>&1
fi
find "${roots[@]}" -name '*.java' > "$tmp/java.txt"
javac -nowarn -encoding UTF-8 -proc:none -source 8 -target 8 -Xlint:-options -Xmaxerrs 100000 \
  -d "$tmp/classes" -cp "$tmp/kt:$cp" @"$tmp/java.txt" > "$tmp/javac.log" 2>&1

python3 - "$tmp" "$verbose" "${#roots[@]}" "${roots[@]}" "${filters[@]}" <<'PY'
import os, re, sys, collections
tmp, verbose, n = sys.argv[1], sys.argv[2], int(sys.argv[3])
roots, filters = sys.argv[4:4 + n], [f.rstrip('/') for f in sys.argv[4 + n:]]
cwd = os.getcwd() + '/'
count = collections.Counter()
def pkg(path):
    for r in roots:
        if path.startswith(r + '/'):
            return path[len(r) + 1:].rsplit('/', 1)[0].replace('/', '.')
    return path
for log, pat in (('kotlin.log', r'^(?:e: )?(?:file://)?(\S+?\.kt):\d+:\d+:? error'), ('javac.log', r'^(\S+?\.java):\d+: error:')):
    try:
        lines = open(f'{tmp}/{log}', errors='replace').read().replace(cwd, '').splitlines()
    except FileNotFoundError:
        continue
    show = False
    for line in lines:
        m = re.match(pat, line) or (re.match(r'^e: (?:file://)?(\S+?\.kt):\d+:\d+', line) if log == 'kotlin.log' else None)
        if m:
            show = not filters or any(m.group(1) == f or m.group(1).startswith(f + '/') for f in filters)
            if show:
                count[pkg(m.group(1))] += 1
        elif re.match(r'^\d+ errors?$|^\d+ warnings?$|^error: |^warning: ', line):
            show = False
        if show and verbose:
            print(line)
for p, n in sorted(count.items(), key=lambda x: -x[1]):
    print(f'{n:6d}  {p}')
print(f'{sum(count.values()):6d}  errors in all')
PY
