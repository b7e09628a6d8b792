/*
 * Forwards each call to the wrapped FileSystem b, with three exceptions: listings are copied into
 * a mutable list passed to q_2.g0, metadata with a symlink target is rebuilt, and k creates
 * missing parent directories first.
 */
package y6

import ig.FileHandle
import ig.FileMetadata
import ig.FileSystem
import ig.Path
import ig.Sink
import ig.Source

import ld.q_2

class d_2(val b: FileSystem) : FileSystem() {
  override fun a(path: Path): Sink = b.a(path)

  override fun b(source: Path, target: Path) = b.b(source, target)

  override fun c(dir: Path) = b.c(dir)

  override fun d(target: Path) = b.d(target)

  override fun g(dir: Path): List<Path> = b.g(dir).toMutableList().also { q_2.g0(it) }

  override fun i(path: Path): FileMetadata? {
    val metadata = b.i(path) ?: return null
    val symlinkTarget = metadata.c ?: return metadata
    return FileMetadata(
      metadata.a,
      metadata.b,
      symlinkTarget,
      metadata.d,
      metadata.e,
      metadata.f,
      metadata.g,
      metadata.h
    )
  }

  override fun j(file: Path): FileHandle = b.j(file)

  override fun k(path: Path): Sink {
    var parentDirs = path.b()
    if (parentDirs != null) {
      // Collect the missing parent directories, outermost first, then create them.
      val missingDirs = ArrayDeque<Path>()

      // Stops at the first ancestor f accepts or when b() returns null; if f is false for a/b/c
      // and a/b but true for a, the deque ends as [a/b, a/b/c].
      while (parentDirs != null && !f(parentDirs)) {
        missingDirs.addFirst(parentDirs)
        parentDirs = parentDirs.b()
      }

      missingDirs.forEach(b::c)
    }
    return b.k(path)
  }

  override fun l(file: Path): Source = b.l(file)

  override fun toString(): String = "${d_2::class.simpleName}($b)"
}
