// Copies what the app module compiles into target/sources: the first commit's src/main/java less
// the files named in build/left-out.txt (one path a line, relative to src/main/java; '#' starts a
// comment), and the stand-ins of stubs/android (less those listed as stubs/android/<path>). kotlinc and javac both read target/sources.
String prop(String k) { project.properties[k]?.toString() }

def out = new File(project.build.directory, 'sources')
def main = new File(prop('sources.main'))
def stubs = new File(prop('sources.stubs'))
def listFile = new File(prop('sources.leftOut'))
def lines = listFile.file ? listFile.readLines('UTF-8') : []
// -Dsources.census: compile every file but those whose line gives a reason (copies that stand twice,
// R.java), to see all the errors that are left at once
if (System.getProperty('sources.census') != null) lines = lines.findAll { it.contains('#') && !it.trim().startsWith('#') || it.trim().endsWith('R.java') }
def leftOut = lines.collect { it.replaceAll(/#.*/, '').trim() }.findAll { it } as Set

out.deleteDir()
// classes of files that have since left the build must not stay on the compilers' class path
new File(project.build.outputDirectory).deleteDir()
int copied = 0
// a stand-in whose only users are left out may be listed too, as stubs/android/<path>
def stubsOut = leftOut.findAll { it.startsWith('stubs/android/') }.collect { it.substring('stubs/android/'.length()) } as Set
[[main, leftOut], [stubs, stubsOut]].each { root, skip ->
    if (!root.directory) return
    root.eachFileRecurse { f ->
        if (!f.file || !(f.name.endsWith('.kt') || f.name.endsWith('.java'))) return
        def rel = root.toPath().relativize(f.toPath()).toString().replace('\\', '/')
        if (rel in skip) return
        def t = new File(out, rel)
        t.parentFile.mkdirs()
        t.bytes = f.bytes
        copied++
    }
}
// BuildConfig, as Android's build generates it, with the fields that the app reads
def pkg = prop('android.package')
def buildConfig = new File(out, pkg.replace('.', '/') + '/BuildConfig.java')
buildConfig.parentFile.mkdirs()
buildConfig.text = """package ${pkg};

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "${pkg}";
}
"""
project.compileSourceRoots.clear()
project.addCompileSourceRoot(out.path)
log.info("sources: ${copied} files into ${out}, ${leftOut.size()} left out (${listFile.name})")
