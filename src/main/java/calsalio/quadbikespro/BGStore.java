package calsalio.quadbikespro;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class BGStore {
	public static BGStore openStoreToRead(String name) {
		throw new UnsupportedOperationException("issue 2");
	}

	public static BGStore openStoreToWrite(String name) {
		throw new UnsupportedOperationException("issue 2");
	}

	public static void deleteStore(String name) {
		throw new UnsupportedOperationException("issue 2");
	}

	public DataInputStream getInStream() {
		throw new UnsupportedOperationException("issue 2");
	}

	public DataOutputStream getOutStream() {
		throw new UnsupportedOperationException("issue 2");
	}

	public void close() throws IOException {
		throw new UnsupportedOperationException("issue 2");
	}
}
