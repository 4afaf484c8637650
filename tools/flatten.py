#!/usr/bin/env python3
"""Regenerates the flat Android dependency list in pom.xml.

Maven cannot use Google's POMs transitively as they are: KMP '-android' modules name their AAR siblings
without <type>aar</type> (Maven then asks for a .jar that does not exist), and Gradle-only exact ranges
like [1.9.3] plus Maven's nearest-wins give conflicts or downgrades.  So the declared intent lives in
tools/deps.pom.xml (what you would write in Gradle), and this script:
  1. resolves its graph with `dependency:tree -Dverbose` (collection only, no downloads of jars),
     pinning versions until Gradle semantics hold (highest version wins; some androidx groups aligned),
  2. writes every artifact of the closure into pom.xml between the BEGIN/END markers, each with the
     right <type> (aar/jar), exact version and <exclusions>*:*</exclusions>, i.e. a lock file.
Usage (in the project dir):  python3 tools/flatten.py   [extra mvn args, e.g. -Dmaven.repo.local=...]
"""
import os, re, subprocess, sys

EXTRA = sys.argv[1:]
REPO = next((a.split('=', 1)[1] for a in EXTRA if a.startswith('-Dmaven.repo.local=')),
            os.path.expanduser('~/.m2/repository'))
# top-level deps of deps.pom.xml that stay ordinary (transitive) dependencies in pom.xml
SKIP_TOP = {'org.robolectric:robolectric', 'junit:junit', 'org.robolectric:android-all', 'org.jetbrains.kotlin:kotlin-stdlib'}
# superseded by kotlin-stdlib 2.x (declared directly in pom.xml)
DROP = {'com.android.support:appcompat-v7', 'com.android.support:recyclerview-v7', 'com.android.support:support-annotations',
        'junit:junit', 'org.jetbrains.kotlin:kotlin-stdlib', 'org.jetbrains.kotlin:kotlin-stdlib-common',
        'org.jetbrains.kotlin:kotlin-stdlib-jdk7', 'org.jetbrains.kotlin:kotlin-stdlib-jdk8'}
# Gradle metadata keeps these on one version; Maven POMs do not, so align them to the group's highest
ALIGN = ['androidx.lifecycle:', 'androidx.activity:', 'androidx.navigation:', 'androidx.room:',
         'androidx.sqlite:', 'androidx.savedstate:', 'androidx.emoji2:', 'androidx.appcompat:',
         'androidx.core:core', 'androidx.core:core-ktx']
BEGIN, END = '<!-- BEGIN flat android deps (tools/flatten.py) -->', '<!-- END flat android deps -->'

def vkey(v):
    return [(1, int(x)) if x.isdigit() else (0, x) for x in re.split(r'[.-]', v)]

def align_key(ga):
    for p in ALIGN:
        if (p.endswith(':') and ga.startswith(p)) or ga == p:
            return p if p.endswith(':') else 'androidx.core:core*'
    return None

os.makedirs('target', exist_ok=True)
base = open('tools/deps.pom.xml').read()
pins = {}
for it in range(80):
    dm = ''.join(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>{t}</type></dependency>\n'
                 for (g, a, t), v in sorted(pins.items()))
    open('target/flat-work.pom.xml', 'w').write(base.replace('<!--PINS-->', dm))
    r = subprocess.run(['mvn', '-B', '-q', '-f', 'target/flat-work.pom.xml', *EXTRA,
                        'org.apache.maven.plugins:maven-dependency-plugin:3.8.1:tree', '-Dverbose',
                        '-DoutputFile=' + os.path.abspath('target/flat-tree.txt')], capture_output=True, text=True)
    m = re.search(r'Could not resolve version conflict among \[(.*?)\] ->', r.stdout)
    if m:  # exact ranges clash: pin the highest one and retry
        tails = {}
        for chain in m.group(1).split(', '):
            g, a, t, v = chain.split(' -> ')[-1].split(':')
            tails.setdefault((g, a, t), set()).add(v.strip('[]').split(',')[0])
        gat = max(tails, key=lambda k: len(tails[k]))
        pins[gat] = max(tails[gat], key=vkey)
        print('pin after range conflict:', gat, pins[gat], file=sys.stderr)
        continue
    if r.returncode:
        sys.exit(r.stdout[-4000:])
    best, types, scope, top = {}, {}, {}, None
    for line in open('target/flat-tree.txt').read().splitlines()[1:]:
        mm = re.search(r'([\w.\-]+):([\w.\-]+):(\w+):([^:\s()]+):(\w+)', line)
        if not mm:
            continue
        g, a, t, v, s = mm.groups()
        if len(line) - len(line.lstrip('|+-\\ ')) == 3:
            top = (g + ':' + a, s)
        if top[0] in SKIP_TOP:
            continue
        ga = g + ':' + a
        if ga not in best or vkey(v) > vkey(best[ga]):
            best[ga] = v
        types.setdefault(ga, set()).add(t)
        if scope.get(ga) != 'compile':
            scope[ga] = 'test' if top[1] == 'test' else 'compile'
    groups = {}
    for ga in best:
        k = align_key(ga)
        if k:
            groups.setdefault(k, []).append(ga)
    for gas in groups.values():
        mx = max((best[ga] for ga in gas), key=vkey)
        for ga in gas:
            best[ga] = mx
    newpins = {(*ga.split(':'), t): best[ga] for ga in best for t in types[ga]}
    if all(pins.get(k) == v for k, v in newpins.items()):
        break
    pins.update(newpins)
else:
    sys.exit('did not converge')

out = []
for ga in sorted(best):
    if ga in DROP:
        continue
    g, a = ga.split(':')
    v = best[ga]
    pom = f"{REPO}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom"
    text = open(pom).read() if os.path.exists(pom) else ''
    pk = re.search(r'<packaging>(\w+)</packaging>', text)
    pk = pk.group(1) if pk else 'jar'
    if pk == 'pom':
        continue
    if re.search(r'<artifactId>' + re.escape(a) + r'-(android|jvm)</artifactId>', text):
        continue  # KMP root module: only a metadata stub; its -android/-jvm variant is listed instead
    tt = '<type>aar</type>' if pk == 'aar' else ''
    sc = '' if scope[ga] == 'compile' else '<scope>test</scope>'
    out.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{tt}{sc}'
               '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
p = open('pom.xml').read()
i, j = p.index(BEGIN) + len(BEGIN), p.index(END)
open('pom.xml', 'w').write(p[:i] + '\n' + '\n'.join(out) + '\n    ' + p[j:])
print(f'{len(out)} flat dependencies written to pom.xml', file=sys.stderr)
