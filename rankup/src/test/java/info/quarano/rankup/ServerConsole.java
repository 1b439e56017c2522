package info.quarano.rankup;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.nio.file.Files;

import org.bukkit.Server;

/** The stand-in server in a new folder, with the plug-in loaded from the build's classes, and what it prints. */
class ServerConsole {

	final File folder;
	final Server server;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	ServerConsole(boolean vault) throws Exception {
		folder = Files.createTempDirectory("server").toFile();
		server = new Server(folder, vault, new PrintStream(out, true, "UTF-8"));
		server.loadPlugin(Main.class.getClassLoader());
	}

	/** Types a console line and gives what the server printed for it. */
	String run(String line) throws UnsupportedEncodingException {
		printed();
		server.console(line);
		return printed();
	}

	/** What the server printed since the last call. */
	String printed() throws UnsupportedEncodingException {
		final String printed = out.toString("UTF-8");
		out.reset();
		return printed;
	}
}
