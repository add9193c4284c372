#!/usr/bin/env python3
"""Keeps build-excludes.txt at a fixpoint: compiles, adds every file that fails (with its first error as the why),
and repeats until the build is green. Arguments are path prefixes (under src/main/java) to take out of the list
first, so that those files are tried again (`--all`: every file but the other versions of a class and the decompiled library
internals, which are tried only when named in full). Every error of the last rounds is kept in target/fixpoint-errors.txt."""
import os, re, subprocess, sys, time

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
lst = os.path.join(base, 'build-excludes.txt')
gen = re.escape(base + '/target/generated-sources/app/')
kotlin = re.compile(r'^\[ERROR\] file://' + gen + r'(\S+?):\d+:\d+ (.*)$')
java = re.compile(r'^\[ERROR\] ' + gen + r'(\S+?):\[\d+,\d+\] (.*)$')
crash = re.compile(r'^\[ERROR\] ' + gen + r'(\S+?):\d+:\d+')


def why(msg, nxt):
    m = re.match(r"Unresolved reference '([^']+)'", msg)
    if m:
        return 'missing ' + m.group(1)
    if msg.startswith('cannot find symbol') and 'symbol' in nxt:
        return 'missing ' + nxt.split()[-1]
    return msg.strip().rstrip('.:')[:90]


retry = tuple(sys.argv[1:])
if retry == ('--all',):
    retry = ('',)
if retry:
    # The other version of a class that stands twice, and decompiled library internals, stay out unless named in full.
    def tried(l):
        path = l.split()[0]
        kept = '# other version' in l or '# decompiled' in l
        return path.startswith(retry) and (not kept or path in retry)
    keep = [l for l in open(lst).read().splitlines() if not (l and not l.startswith('#') and tried(l))]
    open(lst, 'w').write('\n'.join(keep) + '\n')
os.makedirs(os.path.join(base, 'target'), exist_ok=True)
log = open(os.path.join(base, 'target', 'fixpoint-errors.txt'), 'w')
classes = os.path.join(base, 'target', 'classes')
for round in range(100):
    started = time.time()
    # A class compiled in an earlier round stays in target/classes and would stand in for its excluded source:
    # keep only what the AARs brought (build/android.sh lists it).
    listed = os.path.join(base, 'target', 'aar', 'classes.txt')
    if os.path.exists(listed):
        keep = set(open(listed).read().split())
        for root, _, names in os.walk(classes):
            for name in names:
                path = os.path.join(root, name)
                if './' + os.path.relpath(path, classes) not in keep:
                    os.remove(path)
    run = subprocess.run(['mvn', '-B', '-o', '-Dkotlin.compiler.daemon=false', 'compile'], cwd=base, capture_output=True, text=True)
    lines = (run.stdout + run.stderr).splitlines()
    failed = {}
    for i, l in enumerate(lines):
        m = kotlin.match(l) or java.match(l)
        if m:
            log.write(l[8:] + '\n')
            failed.setdefault(m.group(1), why(m.group(2), lines[i + 1] if i + 1 < len(lines) else ''))
    if not failed:
        for i, l in enumerate(lines[:-1]):
            m = 'CompilationException' in l and crash.match(lines[i + 1])
            if m:
                failed[m.group(1)] = 'Kotlin compiler back-end crash'
        # A code-generation crash names no path; the first source position in the IR dump does.
        if any('Exception while generating code for' in l for l in lines):
            for l in lines:
                m = re.search(r'value="([\w.]+?)\.?[\w<>]* \((\w+\.kt):\d+\)"', l)
                if m:
                    pkg = m.group(1)
                    path = os.path.join(pkg.replace('.', '/'), m.group(2))
                    if os.path.exists(os.path.join(base, 'target/generated-sources/app', path)):
                        failed[path] = 'Kotlin compiler back-end crash'
                        break
    print(f'round {round}: {len(failed)} files fail ({time.time() - started:.0f} s)', flush=True)
    if run.returncode == 0:
        print('green')
        break
    if not failed:
        print('\n'.join(l for l in lines if l.startswith('[ERROR]'))[:5000])
        sys.exit(1)
    with open(lst, 'a') as out:
        out.writelines(f'{f}  # {failed[f]}\n' for f in sorted(failed))
