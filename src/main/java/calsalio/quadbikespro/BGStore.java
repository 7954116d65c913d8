/*
 * Keeps a named record in a file under the app's files dir. A read store loads the whole file into
 * memory when opened. A write store collects bytes in memory and writes the file only on close,
 * replacing its earlier content. Closing a read store does nothing.
 */
package calsalio.quadbikespro;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

/** A named record store: one file in the activity's files dir. */
public class BGStore {
	private File file;
	private DataInputStream in;
	private ByteArrayOutputStream bytes;
	private DataOutputStream out;

	private BGStore(String name) {
		file = new File(Application.getApplication().getFilesDir(), name);
	}

	/**
	 * Null when the file cannot be read, such as before the first write; callers treat that as no
	 * store.
	 */
	public static BGStore openStoreToRead(String name) {
		BGStore store = new BGStore(name);
		try {
			store.in = new DataInputStream(new ByteArrayInputStream(Files.readAllBytes(store.file.toPath())));
		} catch (IOException e) {
			return null;
		}
		return store;
	}

	public static BGStore openStoreToWrite(String name) {
		BGStore store = new BGStore(name);
		store.bytes = new ByteArrayOutputStream();
		store.out = new DataOutputStream(store.bytes);
		return store;
	}

	public static void deleteStore(String name) {
		new BGStore(name).file.delete();
	}

	public DataInputStream getInStream() {
		return in;
	}

	public DataOutputStream getOutStream() {
		return out;
	}

	/**
	 * Only write stores reach the file, which receives everything written so far; the parent dir
	 * is created first if needed.
	 */
	public void close() throws IOException {
		if (out == null)
			return;
		file.getParentFile().mkdirs();
		FileOutputStream f = new FileOutputStream(file);
		f.write(bytes.toByteArray());
		f.close();
	}
}
