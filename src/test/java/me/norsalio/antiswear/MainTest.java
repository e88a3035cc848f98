/*
 * Drives the plug-in end to end by feeding lines such as "NAME text" or "NAME /command args" to
 * Server.handle and checking what is printed. System.out goes into a byte buffer, which run clears
 * before each line so that it returns only that line's output; told checks that output for a
 * phrase and config reads the saved file back from disk. Each test gets a fresh temporary folder,
 * so config.yml starts out as the default one the plug-in writes.
 */
package me.norsalio.antiswear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;
	private File config;

	@Before
	public void start() throws Exception {
		System.setOut(new PrintStream(out, true));
		// Steve holds no permission, Alex is an operator and so holds all of them, Vip may bypass
		// the filter, and Mod is notified and may add and remove words.
		server = new Server(folder.getRoot(), "Steve", "Alex=op", "Vip=antiswearsystem.bypass",
				"Mod=antiswearsystem.notify,antiswearsystem.add,antiswearsystem.remove");
		config = new File(folder.getRoot(), "plugins/AntiSwearSystem/config.yml");
	}

	private String run(String line) throws Exception {
		out.reset();
		server.handle(line);
		return out.toString();
	}

	private void told(String line, String text) throws Exception {
		assertTrue(run(line).contains(text));
	}

	private String config() throws Exception {
		return new String(Files.readAllBytes(config.toPath()));
	}

	@Test
	public void startWritesConfigOnlyWhenNoneIsThere() throws Exception {
		assertTrue(config().contains("- damn"));
		Files.write(config.toPath(), "Badwords: [hi]".getBytes());
		// A second start() builds a new server over the same folder, so the file written just
		// above must survive the plug-in's start-up untouched.
		start();
		assertEquals("Badwords: [hi]", config());
	}

	@Test
	public void chatCancelsListedWords() throws Exception {
		// Expected order: the warning to the sender, then notices to Alex and Mod in player order;
		// Vip gets none without the notify permission, and the cancelled message reaches no one.
		assertEquals("[to Steve] \u00a7cPlease do not swear.\n[to Alex] \u00a7eSteve \u00a77used the word \u00a7cdamn\n"
				+ "[to Mod] \u00a7eSteve \u00a77used the word \u00a7cdamn\n", run("Steve you damn"));
		told("Steve hello", "[to Alex] <Steve> hello");
		told("Vip damn", "[to Steve] <Vip> damn");
	}

	@Test
	public void commandShowsCreditLine() throws Exception {
		told("Steve /antiswearsystem", "A plugin created by: \u00a7eExampleDev\n[sound] NOTE_PLING");
	}

	@Test
	public void addSavesWord() throws Exception {
		told("Steve /antiswearsystem add foo", "You don't have permission");
		told("Mod /antiswearsystem add", "/antiswearsystem add <word>");
		told("Mod /antiswearsystem add foo bar", "/antiswearsystem add <word>");
		told("Mod /antiswearsystem add damn", "already in the badwords list");
		told("Steve foo", "<Steve> foo");
		told("Mod /antiswearsystem add foo", "You have added the word \u00a7efoo");
		assertTrue(config().contains("foo"));
		told("Steve foo", "do not swear");
	}

	@Test
	public void removeDeletesWord() throws Exception {
		told("Steve /antiswearsystem remove damn", "You don't have permission");
		told("Mod /antiswearsystem remove", "/antiswearsystem remove <word>");
		told("Mod /antiswearsystem remove foo", "wasn't found in the badwords list");
		told("Steve damn", "do not swear");
		told("Mod /antiswearsystem remove damn", "You have removed the word \u00a7edamn");
		assertFalse(config().contains("damn"));
		told("Steve damn", "<Steve> damn");
	}

	@Test
	public void chatMatchesEntriesInAnyCaseAndWarnsOnce() throws Exception {
		run("Mod /antiswearsystem add Noob");
		told("Steve noob", "do not swear");
		// A single warning splits the output into two parts; a warning for each of the two listed
		// words would give three.
		assertEquals(2, run("Steve damn crap").split("do not swear").length);
	}

	@Test
	public void consoleIsRefused() throws Exception {
		assertEquals("This command cannot be performed by the console.\n", run("console /antiswearsystem"));
	}
}
