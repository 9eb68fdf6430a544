/*
 * Drives the Xplosion plugin through scripted lines on the stub Server and checks what the stubs
 * print to standard output. Each test gets a fresh temporary plugins folder and server from start,
 * so config.yml sits under Xplosion inside it. type replays lines and returns only the text they
 * print, says checks for a substring in it, and write replaces config.yml before a new server or a
 * reload reads it.
 */
package me.xmx.Xplosion;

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

public class XplosionTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;
	private File config;

	@Before
	public void start() throws Exception {
		// Autoflush on the redirected stream lets type read every line the stubs print.
		System.setOut(new PrintStream(out, true));
		server = new Server(folder.getRoot());
		config = new File(folder.getRoot(), "Xplosion/config.yml");
	}

	private String type(String... lines) {
		// Clearing the buffer first keeps earlier join output out of the returned text.
		out.reset();
		for (String line : lines) {
			server.dispatch(line);
		}
		return out.toString();
	}

	private void says(String line, String text) {
		assertTrue(type(line).contains(text));
	}

	private void write(String yaml) throws Exception {
		Files.write(config.toPath(), yaml.getBytes());
	}

	@Test
	public void commands() {
		type("join A w 0 0 0 xplosion.off xplosion.creeper", "join B w 0 0 0");
		says("B /xpl", "Aliases: /xpl, /xplo, /xplosion");
		says("B /xplo boom", "[to B] /xplo [on|off|creeper|reload]");
		// B joined with no permissions, so it is refused, while the console passes every
		// permission check in the stub server.
		says("B /xplosion off", "permission");
		says("A /xplosion off", "Explosions are now off");
		says("B /xplosion on", "permission");
		assertFalse(XplosionEvent.plugin.Xplosion);
		says("console /xplosion on", "Explosions are now on");
		assertTrue(XplosionEvent.plugin.Xplosion);
		says("A /xplosion creeper", "Creeper mode is now on");
		says("A /xplosion creeper", "Creeper mode is now off");
	}

	@Test
	public void enableKeepsAnExistingConfig() throws Exception {
		write("Notify: false\n");
		// A second server over the same folder must leave the written file as it was, and after
		// the file is deleted, enabling again must create it.
		new Server(folder.getRoot());
		assertEquals("Notify: false\n", new String(Files.readAllBytes(config.toPath())));
		config.delete();
		new Server(folder.getRoot());
		assertTrue(config.exists());
	}

	@Test
	public void reload() throws Exception {
		type("join A world 0 0 0 xplosion.use xplosion.reload", "join B world 0 0 0");
		// The file is written after the server started, so DeathMessage only shows up because the
		// reload command rereads it.
		write("Worlds: [world]\nNotify: true\nDeathMessage: Boom\n");
		says("B /xplosion reload", "permission");
		says("A /xplosion reload", "Reload complete!");
		says("kill A", "[to A] [Xplosion] Boom");
	}

	@Test
	public void deathExplosion() throws Exception {
		type("join A world 1 2 3 xplosion.use xplosion.off", "join B w 0 0 0 xplosion.use",
				"join C world 0 0 0");
		assertEquals("A died\nExplosion in world at 1.0, 2.0, 3.0, power 4.0, setFire false, "
				+ "breakBlocks true\n[to A] [Xplosion] You exploded!\n", type("kill A"));
		// B differs from A by its world w and C by having no permissions, and neither death gives
		// an explosion.
		assertEquals("B died\nC died\n", type("kill B", "kill C"));
		// Joining again replaces A with a fresh player, and once A turns explosions off, its death
		// gives no explosion.
		type("join A world 1 2 3 xplosion.use xplosion.off", "A /xplosion off");
		assertEquals("A died\n", type("kill A"));
		write("Worlds: [world]\nNotify: false\n");
		// The new server reads Notify false, so A gets no message when it dies.
		server = new Server(folder.getRoot());
		assertFalse(type("join A world 1 2 3 xplosion.use", "kill A").contains("[to A]"));
	}

	@Test
	public void creeperMode() {
		type("join A world 0 0 0 xplosion.creeper", "join B world 9 0 0", "A /xplosion creeper");
		// At x 4, B is still far enough from A for nothing to happen, but at x 3 the sound and the
		// blast come at B's position and B dies.
		assertEquals("", type("move B 4 0 0"));
		assertEquals("Sound CREEPER_DEATH in world at 3.0, 0.0, 0.0, volume 1.0, pitch 0.0\n"
				+ "Explosion in world at 3.0, 0.0, 0.0, power 4.0, setFire false, breakBlocks true\n"
				+ "[to B] [Xplosion] Creeper explosion has been activated!\nB died\n",
				type("move B 3 0 0"));
	}
}
