/*
 * Checks the name generator and the hooks that wire it into the Create World screen. Generated
 * names must match a pattern built from the generator's four word arrays, gradient colours must
 * depend on a character's place in the whole text, and only a fresh screen may get a random name,
 * once. The name box must also draw its text through that gradient. The arrays are read by
 * reflection, so renaming them breaks these tests.
 */
package ru.seldarel.worldnamerandomizer;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;

// Runs under the stand-in loader, which weaves the mod's mixins into the game's classes.
class WorldNameRandomizerTest {
	/**
	 * setAccessible lets this read the static array even if it is private.
	 */
	private static String[] list(String name) throws ReflectiveOperationException {
		Field field = WorldNameGenerator.class.getDeclaredField(name);
		field.setAccessible(true);
		return (String[]) field.get(null);
	}

	/**
	 * The words are joined without regex escaping, so every word must be free of regex
	 * metacharacters.
	 */
	private static String anyOf(String name) throws ReflectiveOperationException {
		return "(" + String.join("|", list(name)) + ")";
	}

	@Test
	void namesAreBuiltFromTheLists() throws ReflectiveOperationException {
		String form = anyOf("ADJECTIVES") + anyOf("ADJECTIVE_ENDINGS") + " " + anyOf("NOUNS") + anyOf("NOUN_ENDINGS");
		for (int i = 0; i < 1000; i++) {
			String name = WorldNameGenerator.nextName();
			assertTrue(name.matches(form), name);
		}
		// The first length is cast to long before multiplying so the product cannot overflow int.
		// For example, 10 * 5 * 20 * 4 gives 4000 names.
		assertEquals((long) list("ADJECTIVES").length * list("ADJECTIVE_ENDINGS").length * list("NOUNS").length
				* list("NOUN_ENDINGS").length, WorldNameGenerator.possibleNameCount());
	}

	@Test
	void gradientRunsStablyOverTheWholeText() {
		String text = "Silent Foxwood";
		assertNull(WorldNameGenerator.formatGradient("", 0, text));
		assertNull(WorldNameGenerator.formatGradient(text, 0, ""));
		int[] whole = WorldNameGenerator.formatGradient(text, 0, text).colors();
		// "Silent " is 7 characters long, so "Foxwood" covers indices 7 to 13 of the 14-character
		// text. Its colours must equal that slice of the whole gradient.
		assertArrayEquals(Arrays.copyOfRange(whole, 7, 14),
				WorldNameGenerator.formatGradient("Foxwood", 7, text).colors());
		for (int shift = 0; shift <= 16; shift += 8) {
			// Shifts of 0, 8 and 16 pick the blue, green and red bytes.
			int first = whole[0] >> shift & 0xFF, middle = whole[7] >> shift & 0xFF, last = whole[13] >> shift & 0xFF;
			// A product of zero or less means the middle lies between the ends. For example, (150
			// - 200) * (150 - 100) = -2500.
			assertTrue((middle - first) * (middle - last) <= 0);
		}
	}

	@Test
	void onlyAFreshScreenGetsARandomNameOnce() {
		CreateWorldScreen screen = new CreateWorldScreen();
		String name = screen.nameEdit().getValue();
		assertNotEquals("New World", name);
		// init rebuilds the name box, so the random name must be given once and not on each init.
		screen.init();
		assertEquals(name, screen.nameEdit().getValue());
		assertEquals("Old Farm", new CreateWorldScreen("Old Farm").nameEdit().getValue());
	}

	@Test
	void nameBoxDrawsItsTextInAStableGradient() {
		EditBox nameEdit = new CreateWorldScreen().nameEdit();
		for (String value : new String[] {nameEdit.getValue(), "My World"}) {
			nameEdit.setValue(value);
			assertEquals(value, nameEdit.draw().text());
			assertArrayEquals(WorldNameGenerator.formatGradient(value, 0, value).colors(), nameEdit.draw().colors());
		}
		// An empty value gives a null gradient, so draw falls back to plain text.
		nameEdit.setValue("");
		assertEquals("", nameEdit.draw().text());
	}
}
