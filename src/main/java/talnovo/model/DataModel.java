/*
 * Loads the soft goal catalogue from a classpath text file into a list of top-level SoftGoal
 * objects; indented lines become their sub-soft goals.
 */
package talnovo.model;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class DataModel {

	/**
	 * Read the top-level soft goals from softgoals.txt: one a line, "name;satisficed type". A line
	 * that starts with whitespace is a sub-soft goal of the nearest top-level line above it.
	 */
	public static ArrayList<SoftGoal> getSoftGoals() {
		ArrayList<SoftGoal> softGoals = new ArrayList<SoftGoal>();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				DataModel.class.getResourceAsStream("softgoals.txt"), StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null) {
				// Whitespace-only lines are skipped too, so charAt(0) below never meets an empty
				// line.
				if (line.isBlank()) {
					continue;
				}
				// Limit 2 keeps any later ';' in the type: "A;b;c" gives name "A" and type "b;c".
				String[] fields = line.split(";", 2);
				// A line without ';' gets an empty satisficed type.
				String satisficedType = fields.length > 1 ? fields[1].trim() : "";
				if (Character.isWhitespace(line.charAt(0))) {
					// The constructor links the child to its parent, so the result need not be
					// kept. The file must not start with an indented line, as get(-1) would then
					// throw.
					new SoftGoal(fields[0].trim(), satisficedType, softGoals.get(softGoals.size() - 1));
				} else {
					softGoals.add(new SoftGoal(fields[0].trim(), satisficedType, null));
				}
			}
		} catch (IOException e) {
			// Read errors surface unchecked, so callers need not declare IOException.
			throw new UncheckedIOException(e);
		}
		return softGoals;
	}
}
