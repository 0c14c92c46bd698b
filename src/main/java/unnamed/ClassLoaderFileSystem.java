/*
 * Exposes class loader resources as a read-only file system. Lookup, open and list turn the path
 * into a string relative to ROOT and try each (file system, root) pair from the roots list in
 * order, while openStream asks the class loader directly. Paths rejected by IoUtils.isIncluded
 * count as absent. Every write operation throws an IOException saying the system is read-only,
 * raised unchecked through rethrow.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public final class ClassLoaderFileSystem extends VirtualFileSystem {
   /**
    * Parsed as "/" in the static block. Every incoming path is made relative to it, and every
    * listed child is mapped back under it.
    */
   public static final FilePath ROOT;
   public final ClassLoader classLoader;
   public final VirtualFileSystem delegate;
   /**
    * Holds (file system, root) pairs read through getValue on each lookup; their order decides
    * which root wins when several hold the same path.
    */
   public final LazyValue roots;

   public ClassLoaderFileSystem(ClassLoader classLoader) {
      super();
      LocalFileSystem system = VirtualFileSystem.SYSTEM;

      this.classLoader = classLoader;
      this.delegate = system;
      LazyInitializer initializer = new LazyInitializer(this, 20);
      this.roots = new LazyValue(initializer);
   }

   /**
    * Returns null rather than failing when the path is excluded or no root has it; the first root
    * that yields metadata wins.
    */
   @Override
   public final PathMetadata resolveFile(FilePath path) {
      if (!IoUtils.isIncluded(path)) {
         return null;
      } else {
         // Normalizes the path against ROOT and takes the relative part, so a request for "/a/b"
         // is looked up as "a/b" under each root.
         String relativePath = PathUtils.resolve(ROOT, path, true).relativeTo(ROOT).bytes.utf8();
         Iterator iterator = ((List) this.roots.getValue()).iterator();

         while(iterator.hasNext()) {
            ValuePair next = (ValuePair) iterator.next();
            VirtualFileSystem fs = (VirtualFileSystem) next.first;
            FilePath root = (FilePath) next.second;
            PathMetadata metadataOrNull = fs.resolveFile(root.resolve(relativePath));
            if (metadataOrNull != null) {
               return metadataOrNull;
            }
         }

         return null;
      }
   }

   /**
    * Unlike resolveFile, a miss here fails with "file not found". Only FileNotFoundException moves
    * on to the next root; any other exception from a root propagates at once.
    */
   @Override
   public final RandomAccessHandle openFile(FilePath path) {
      if (!IoUtils.isIncluded(path)) {
          ErrorUtils.fail(path, "file not found: ");
          return null;
      } else {
         String relativePath = PathUtils.resolve(ROOT, path, true).relativeTo(ROOT).bytes.utf8();
         Iterator iterator = ((List) this.roots.getValue()).iterator();

         while(iterator.hasNext()) {
            ValuePair next = (ValuePair) iterator.next();
            VirtualFileSystem fs = (VirtualFileSystem) next.first;
            FilePath root = (FilePath) next.second;

            try {
               // makes the undeclared checked exception of the delegate catchable
               if (false) {
                  throw (FileNotFoundException) null;
               }
               return fs.openFile(root.resolve(relativePath));
            } catch (FileNotFoundException e) {
               continue;
            }
         }

         ErrorUtils.fail(path, "file not found: ");
         return null;
      }
   }

   @Override
   public final WriteSink createDirectory(FilePath path) {
      // Makes a null path fail before the read-only error is raised.
      path.getClass();
      String name = this.toString();
      throw rethrow(new IOException(name + " is read-only"));
   }

   /**
    * Bypasses the roots list and reads through classLoader.getResource, resolving with false where
    * the other lookups pass true.
    */
   @Override
   public final ReadSource openStream(FilePath path) {
      path.getClass();
      if (!IoUtils.isIncluded(path)) {
         ErrorUtils.fail(path, "file not found: ");
         return null;
      } else {
         String relativePath = PathUtils.resolve(ROOT, path, false).relativeTo(ROOT).bytes.utf8();
         URL resource = this.classLoader.getResource(relativePath);
         if (resource != null) {
            try {
               URLConnection connection = resource.openConnection();
               if (connection instanceof JarURLConnection) {
                  // With caches off, the jar file behind this connection is not shared through the
                  // JVM's jar cache, so closing the stream also releases it.
                  connection.setUseCaches(false);
               }

               InputStream it = connection.getInputStream();
               return IoUtils.source(it);
            } catch (IOException e) {
               // Connection and stream errors leave unchecked, since openStream declares no
               // exceptions.
               throw rethrow(e);
            }
         } else {
            ErrorUtils.fail(path, "file not found: ");
            return null;
         }
      }
   }

   @Override
   public final WriteSink createSink(FilePath path) {
      String name = this.toString();
      throw rethrow(new IOException(name + " is read-only"));
   }

   @Override
   public final void move(FilePath source, FilePath target) {
      target.getClass();
      String name = this.toString();
      throw rethrow(new IOException(name + " is read-only"));
   }

   @Override
   public final void delete(FilePath path) {
      path.getClass();
      String name = this.toString();
      throw rethrow(new IOException(name + " is read-only"));
   }

   @Override
   public final void createFile(FilePath path) {
      path.getClass();
      String name = this.toString();
      throw rethrow(new IOException(name + " is read-only"));
   }

   /**
    * Merges the children of a directory from every root that can list it. Roots that throw
    * IOException are skipped, and the call fails only when none succeeded.
    */
   @Override
   public final List list(FilePath path) {
      String relativePath = PathUtils.resolve(ROOT, path, true).relativeTo(ROOT).bytes.utf8();
      LinkedHashSet result = new LinkedHashSet();
      boolean success = false;

      Iterator iterator = ((List) this.roots.getValue()).iterator();

      while(iterator.hasNext()) {
         ValuePair entry = (ValuePair) iterator.next();
         VirtualFileSystem fs = (VirtualFileSystem) entry.first;
         FilePath root = (FilePath) entry.second;

         try {
            // makes the undeclared checked exception of the delegate catchable
            if (false) {
               throw (IOException) null;
            }
            Iterable children = (Iterable) fs.list(root.resolve(relativePath));
            ArrayList included = new ArrayList();
            for (Object child : children) {
               if (IoUtils.isIncluded((FilePath) child)) {
                  included.add(child);
               }
            }

            // maps each child back to a path below ROOT
            ArrayList mapped = new ArrayList(IterableUtils.collectionSizeOrDefault(included, 10));
            for (Object child : included) {
               FilePath childPath = (FilePath) child;
               String rootPrefix = root.bytes.utf8();
               // Strips the root's own path and turns backslashes into slashes, so the child
               // /r/a\b of root /r becomes /a/b before it is resolved under ROOT.
               String childRelative = StringUtils.removePrefix(childPath.bytes.utf8(), rootPrefix).replace('\\', '/');
               mapped.add(ROOT.resolve(childRelative));
            }

            // The LinkedHashSet keeps first-seen order and collapses names found in several roots.
            MutableCollectionUtils.addAll(mapped, result);
            success = true;
         } catch (IOException e) {
            continue;
         }
      }

      if (success) {
         return CollectionUtils.toList(result);
      } else {
         ErrorUtils.fail(path, "file not found: ");
         return null;
      }

   }

   // Throws a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   static {
      // reading the separator initializes FilePath first
      String separator = FilePath.SEPARATOR;
      ROOT = PathParser.parse("/");
   }
}
