#!/usr/bin/env python3
"""Build step run by Maven (exec-maven-plugin, phase process-classes): python3 build/routes.py TARGET CLASSPATH

ARouter finds its routes in the classes that its annotation processor generates from the @Route classes
(ARouter$$Root$$app, ARouter$$Group$$<group>, ARouter$$Providers$$app). The build compiles with
annotation processing off, and half of the @Route classes are Kotlin, so the processor runs here over the
compiled classes (TARGET/arouter holds it, copied by the dependency plugin), and its sources are compiled
into TARGET/classes.
"""
import glob, os, re, subprocess, sys

TARGET, CLASSPATH = sys.argv[1], sys.argv[2]
src, out = os.path.join(TARGET, 'src'), os.path.join(TARGET, 'generated-routes')
names = []
for dirpath, _, files in os.walk(src):
    for f in files:
        if f.endswith(('.java', '.kt')) and '@Route(' in open(os.path.join(dirpath, f), encoding='utf-8').read():
            names.append(re.sub(r'\.(java|kt)$', '', os.path.relpath(os.path.join(dirpath, f), src)).replace(os.sep, '.'))
os.makedirs(out, exist_ok=True)
for old in glob.glob(os.path.join(out, '**', '*.java'), recursive=True):
    os.remove(old)
cp = os.path.join(TARGET, 'classes') + os.pathsep + CLASSPATH
processor = os.pathsep.join(glob.glob(os.path.join(TARGET, 'arouter', '*.jar')))
subprocess.run(['javac', '-nowarn', '-proc:only', '-processorpath', processor, '-AAROUTER_MODULE_NAME=app',
                '-processor', 'com.alibaba.android.arouter.compiler.processor.RouteProcessor',
                '-cp', cp, '-s', out] + sorted(names), check=True, stdout=subprocess.DEVNULL)
generated = glob.glob(os.path.join(out, '**', '*.java'), recursive=True)
subprocess.run(['javac', '-nowarn', '--release', '17', '-encoding', 'UTF-8', '-cp', cp,
                '-d', os.path.join(TARGET, 'classes')] + generated, check=True)
