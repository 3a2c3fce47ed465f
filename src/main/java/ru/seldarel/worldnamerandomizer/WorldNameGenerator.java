/*
 * Builds random two-word world names from fixed word lists with occasional suffixes, and colours
 * displayed text along a two-colour gradient picked at random for each distinct full text.
 * nextName draws an adjective and a noun, each with a one-in-four chance of a suffix, and
 * possibleNameCount multiplies the list sizes. formatGradient turns each visible character's
 * position within the full text into a fraction from 0 to 1 and asks a cached Gradient for the
 * blended RGB colour. The gradient cache is a concurrent map keyed by full text and shared by all
 * calls, and entries are only ever added to it.
 */
package ru.seldarel.worldnamerandomizer;

import java.awt.Color;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.util.FormattedCharSequence;

public final class WorldNameGenerator {
	/**
	 * computeIfAbsent keeps the first gradient made for a text, so the same name seen again gets
	 * the same colours.
	 */
	private static final ConcurrentHashMap<String, Gradient> GRADIENTS = new ConcurrentHashMap<>();

	private static final String[] ADJECTIVES = {
		"Holy", "Good", "Bright", "Silent", "Golden", "Silver", "Crimson",
		"Azure", "Emerald", "Violet", "Amber", "Ivory", "Gentle", "Brave",
		"Happy", "Lucky", "Ancient", "Wild", "Calm", "Mighty", "Tiny", "Giant",
		"Soft", "Sharp", "Warm", "Frozen", "Sunny", "Lunar", "Starry", "Cloudy",
		"Stormy", "Windy", "Blooming", "Glowing", "Shining", "Hidden", "Secret",
		"Lonely", "Friendly", "Clever", "Swift", "Sleepy", "Curious", "Playful",
		"Noble", "Royal", "Cosmic", "Mystic", "Sacred", "Joyful", "Jolly", "Kind",
		"Patient", "Fierce", "Quiet", "Noisy", "Dancing", "Singing", "Laughing",
		"Whispering", "Flying", "Floating", "Rising", "Falling", "Verdant",
		"Crystal", "Velvet", "Marble", "Copper", "Ruby", "Sapphire", "Obsidian",
		"Radiant", "Twilight", "Dawn", "Dusk", "Midnight", "Morning", "Evening",
		"Autumn", "Winter", "Spring", "Summer", "Rainy", "Misty", "Foggy",
		"Electric", "Icy", "Fiery", "Dusty", "Sandy", "Mossy", "Leafy", "Honey",
		"Candy", "Cherry", "Pepper", "Cocoa", "Vanilla", "Dreamy", "Magic",
		"Enchanted", "Forgotten", "Endless", "Boundless", "Fearless", "Restless",
		"Tender", "Proud", "Humble", "Wandering", "Roaming", "Gleaming",
		"Sparkling", "Smoky", "Neon", "Pastel", "Rustic", "Primal", "Eternal",
		"Timeless", "Echoing", "Serene", "Peaceful", "Cheerful", "Bold", "Pure", "Lovely"
	};

	/**
	 * Endings are joined straight onto the adjective, e.g. "Brave" + "hearted" gives
	 * "Bravehearted". The empty first entry means a chosen ending can still add nothing.
	 */
	private static final String[] ADJECTIVE_ENDINGS = {
		"", "hearted", "winged", "eyed", "minded", "born", "touched", "blessed"
	};

	private static final String[] NOUNS = {
		"Turtle", "Sun", "Fox", "Wolf", "Owl", "Rabbit", "Otter", "Panda",
		"Badger", "Beaver", "Bison", "Boar", "Butterfly", "Camel", "Cat",
		"Cobra", "Crab", "Crow", "Deer", "Dolphin", "Dragon", "Eagle",
		"Falcon", "Ferret", "Firefly", "Frog", "Gazelle", "Gecko", "Giraffe",
		"Goat", "Hawk", "Hedgehog", "Horse", "Jaguar", "Koala", "Kraken",
		"Lemur", "Leopard", "Lion", "Lizard", "Lynx", "Mammoth", "Manta",
		"Mole", "Monkey", "Moose", "Narwhal", "Newt", "Octopus", "Orca",
		"Ostrich", "Panther", "Parrot", "Penguin", "Phoenix", "Puma",
		"Raccoon", "Raven", "Salamander", "Scorpion", "Seal", "Shark",
		"Sheep", "Snail", "Sparrow", "Spider", "Squirrel", "Stag", "Swan",
		"Tiger", "Viper", "Walrus", "Whale", "Wombat", "Yak", "Zebra",
		"Acorn", "Apple", "Berry", "Blossom", "Canyon", "Castle", "Cave",
		"Cloud", "Comet", "Coral", "Creek", "Crystal", "Dawn", "Desert",
		"Dewdrop", "Ember", "Feather", "Fern", "Field", "Flame", "Flower",
		"Forest", "Galaxy", "Garden", "Glacier", "Grove", "Harbor", "Hill",
		"Island", "Jungle", "Lake", "Lantern", "Leaf", "Meadow", "Meteor",
		"Moon", "Mountain", "Ocean", "Orchid", "Pebble", "Pine", "Planet",
		"Rainbow", "River", "Rock", "Rose", "Sand", "Sea", "Shadow", "Snow",
		"Spark", "Star", "Stone", "Storm", "Temple", "Thunder", "Tower",
		"Tree", "Valley", "Willow"
	};

	/**
	 * Joined the same way, e.g. "Wolf" + "song" gives "Wolfsong".
	 */
	private static final String[] NOUN_ENDINGS = {
		"", "wood", "fall", "stone", "bloom", "song", "vale", "haven"
	};

	private WorldNameGenerator() {
	}

	/**
	 * Returns "Adjective Noun". For example "Silent" with ending "born" and "River" with no ending
	 * gives "Silentborn River".
	 */
	public static String nextName() {
		ThreadLocalRandom random = ThreadLocalRandom.current();

		String adjective = ADJECTIVES[random.nextInt(ADJECTIVES.length)]
				+ ending(random, ADJECTIVE_ENDINGS);
		String noun = NOUNS[random.nextInt(NOUNS.length)]
				+ ending(random, NOUN_ENDINGS);

		return adjective + " " + noun;
	}

	// Picks a random ending in one case out of four, otherwise none.
	private static String ending(ThreadLocalRandom random, String[] endings) {
		// Since each endings array holds one empty entry among eight, a non-empty suffix appears
		// with probability 1/4 * 7/8 = 7/32.
		return random.nextInt(4) == 0 ? endings[random.nextInt(endings.length)] : "";
	}

	/**
	 * The no-suffix branch and the empty ending entry give the same text, so the empty entry
	 * counts once in each factor. The cast to long comes before the first multiplication, so the
	 * whole product is done in 64-bit arithmetic.
	 */
	public static long possibleNameCount() {
		return (long) ADJECTIVES.length * ADJECTIVE_ENDINGS.length * NOUNS.length * NOUN_ENDINGS.length;
	}

	/**
	 * visibleText is the slice being drawn and startIndex is its offset within fullText. The
	 * method returns null when either text is empty.
	 */
	public static FormattedCharSequence formatGradient(String visibleText, int startIndex, String fullText) {
		if (visibleText.isEmpty() || fullText.isEmpty()) {
			return null;
		}

		// One gradient per full text, so the colours stay stable while the text is unchanged.
		Gradient gradient = GRADIENTS.computeIfAbsent(fullText, ignored -> Gradient.create());
		// Dividing by length minus one gives the last character a progress of exactly 1. The
		// minimum of 1 avoids dividing by zero for a one-character text. For example, with five
		// characters the denominator is 4, so index 2 gets 0.5.
		int denominator = Math.max(fullText.length() - 1, 1);
		MutableComponent result = Component.empty();

		for (int index = 0; index < visibleText.length(); index++) {
			// The clamp keeps progress within 0 to 1 even if startIndex plus index runs past the
			// end of fullText.
			float progress = Math.clamp((float) (startIndex + index) / denominator, 0.0F, 1.0F);
			// Each character becomes its own literal component so it can carry its own colour.
			result.append(Component.literal(String.valueOf(visibleText.charAt(index)))
					.withColor(gradient.colorAt(progress)));
		}

		return result.getVisualOrderText();
	}

	/**
	 * Both colours are packed as 0xRRGGBB with no alpha.
	 */
	private record Gradient(int startColor, int endColor) {
		private static Gradient create() {
			ThreadLocalRandom random = ThreadLocalRandom.current();
			return new Gradient(randomColor(random), randomColor(random));
		}

		private static int randomColor(ThreadLocalRandom random) {
			float hue = random.nextFloat();
			// Saturation falls in [0.68, 0.92) and brightness in [0.82, 1.0), while hue is
			// unrestricted. The mask removes the alpha byte that HSBtoRGB sets.
			float saturation = 0.68F + random.nextFloat() * 0.24F;
			float brightness = 0.82F + random.nextFloat() * 0.18F;
			return Color.HSBtoRGB(hue, saturation, brightness) & 0xFFFFFF;
		}

		/**
		 * Each channel is blended separately. For example, start 0xFF0000 and end 0x0000FF at 0.5
		 * give red round(127.5) = 128 and blue 128, which is 0x800080.
		 */
		private int colorAt(float progress) {
			int red = interpolate(startColor >> 16 & 0xFF, endColor >> 16 & 0xFF, progress);
			int green = interpolate(startColor >> 8 & 0xFF, endColor >> 8 & 0xFF, progress);
			int blue = interpolate(startColor & 0xFF, endColor & 0xFF, progress);
			return red << 16 | green << 8 | blue;
		}

		private static int interpolate(int start, int end, float progress) {
			return Math.round(start + (end - start) * progress);
		}
	}
}
