package text.escape;

import java.io.StringWriter;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import translate.AggregateTranslator;
import translate.CodePointTranslator;
import translate.EscapeLookups;
import translate.ExtraTranslators;
import translate.LookupTranslator;
import translate.NumericEntityEscaper;
import translate.NumericEntityUnescaper;
import translate.OctalUnescaper;
import translate.RangeEscaper;
import translate.UnicodeUnescaper;
import translate.UnicodeUnpairedSurrogateRemover;

public final class Escapers {

	public static final AggregateTranslator SHELL_UNESCAPE;

	static {
		final Map<CharSequence, CharSequence> javaEscapeMap = new HashMap<>();
		javaEscapeMap.put ( "\"", "\\\"" );
		javaEscapeMap.put ( "\\", "\\\\" );
		new AggregateTranslator ( new LookupTranslator ( Collections.unmodifiableMap ( javaEscapeMap ) ),
				new LookupTranslator ( EscapeLookups.JAVA_CTRL_CHARS_ESCAPE ),
				new NumericEntityEscaper ( 127 )
		);

		final Map<CharSequence, CharSequence> escapeJava = new HashMap<>();
		escapeJava.put ( "\'", "\\\'" );
		escapeJava.put ( "\"", "\\\"" );
		escapeJava.put ( "\\", "\\\\" );
		escapeJava.put ( "/", "\\/" );
		new AggregateTranslator ( new LookupTranslator ( Collections.unmodifiableMap ( escapeJava ) ),
				new LookupTranslator ( EscapeLookups.JAVA_CTRL_CHARS_ESCAPE ),
				new NumericEntityEscaper ( 127 )
		);

		final Map<CharSequence, CharSequence> escapeJsonMap = new HashMap<>();
		escapeJsonMap.put ( "\"", "\\\"" );
		escapeJsonMap.put ( "\\", "\\\\" );
		escapeJsonMap.put ( "/", "\\/" );
		new AggregateTranslator ( new LookupTranslator ( Collections.unmodifiableMap ( escapeJsonMap ) ),
				new LookupTranslator ( EscapeLookups.JAVA_CTRL_CHARS_ESCAPE ),
				new NumericEntityEscaper ( 126 )
		);

		final Map<CharSequence, CharSequence> invalidMap = new HashMap<>();
		invalidMap.put("\u0000", "");
		invalidMap.put("\u0001", "");
		invalidMap.put("\u0002", "");
		invalidMap.put("\u0003", "");
		invalidMap.put("\u0004", "");
		invalidMap.put("\u0005", "");
		invalidMap.put("\u0006", "");
		invalidMap.put("\u0007", "");
		invalidMap.put("\u0008", "");
		invalidMap.put("\u000B", "");
		invalidMap.put("\u000C", "");
		invalidMap.put("\u000E", "");
		invalidMap.put("\u000F", "");
		invalidMap.put("\u0010", "");
		invalidMap.put("\u0011", "");
		invalidMap.put("\u0012", "");
		invalidMap.put("\u0013", "");
		invalidMap.put("\u0014", "");
		invalidMap.put("\u0015", "");
		invalidMap.put("\u0016", "");
		invalidMap.put("\u0017", "");
		invalidMap.put("\u0018", "");
		invalidMap.put("\u0019", "");
		invalidMap.put("\u001A", "");
		invalidMap.put("\u001B", "");
		invalidMap.put("\u001C", "");
		invalidMap.put("\u001D", "");
		invalidMap.put("\u001E", "");
		invalidMap.put("\u001F", "");
		invalidMap.put("\uFFFE", "");
		invalidMap.put("\uFFFF", "");
		new AggregateTranslator(
				new LookupTranslator(EscapeLookups.BASIC_ESCAPE),
				new LookupTranslator(EscapeLookups.APOS_ESCAPE),
				new LookupTranslator(Collections.unmodifiableMap(invalidMap)),
				new RangeEscaper(127, 132),
				new RangeEscaper(134, 159),
				new UnicodeUnpairedSurrogateRemover());

		final Map<CharSequence, CharSequence> inValidCharMap = new HashMap<>();
		inValidCharMap.put("\u0000", "");
		inValidCharMap.put("\u000B", "&#11;");
		inValidCharMap.put("\u000C", "&#12;");
		inValidCharMap.put("\uFFFE", "");
		inValidCharMap.put("\uFFFF", "");

		// XML escaping with control characters kept as numeric ranges
		new AggregateTranslator(
				new LookupTranslator(EscapeLookups.BASIC_ESCAPE),
				new LookupTranslator(EscapeLookups.APOS_ESCAPE),
				new LookupTranslator(Collections.unmodifiableMap(inValidCharMap)),
				new RangeEscaper(1, 8),
				new RangeEscaper(14, 31),
				new RangeEscaper(127, 132),
				new RangeEscaper(134, 159),
				new UnicodeUnpairedSurrogateRemover());

		new AggregateTranslator(
				new LookupTranslator(EscapeLookups.BASIC_ESCAPE),
				new LookupTranslator(EscapeLookups.ISO8859_1_ESCAPE));

		new AggregateTranslator(
				new LookupTranslator(EscapeLookups.BASIC_ESCAPE),
				new LookupTranslator(EscapeLookups.ISO8859_1_ESCAPE),
				new LookupTranslator(EscapeLookups.HTML40_EXTENDED_ESCAPE));

		new ExtraTranslators.Escaper();

		final Map<CharSequence, CharSequence> builder = new HashMap<>();
		builder.put("|", "\\|");
		builder.put("&", "\\&");
		builder.put(";", "\\;");
		builder.put("<", "\\<");
		builder.put(">", "\\>");
		builder.put("(", "\\(");
		builder.put(")", "\\)");
		builder.put("$", "\\$");
		builder.put("`", "\\`");
		builder.put("\\", "\\\\");
		builder.put("\"", "\\\"");
		builder.put("'", "\\'");
		builder.put(" ", "\\ ");
		builder.put("\t", "\\\t");
		builder.put("\r\n", "");
		builder.put("\n", "");
		builder.put("*", "\\*");
		builder.put("?", "\\?");
		builder.put("[", "\\[");
		builder.put("#", "\\#");
		builder.put("~", "\\~");
		builder.put("=", "\\=");
		builder.put("%", "\\%");
		new LookupTranslator(Collections.unmodifiableMap(builder));

		final Map<CharSequence, CharSequence> builder2 = new HashMap<>();
		builder2.put("\\\\", "\\");
		builder2.put("\\\"", "\"");
		builder2.put("\\'", "'");
		builder2.put("\\", "");
		SHELL_UNESCAPE = new AggregateTranslator(new OctalUnescaper(), new UnicodeUnescaper(), new LookupTranslator(EscapeLookups.SHELL_UNESCAPE_MAP), new LookupTranslator(Collections.unmodifiableMap(builder2)));

		new AggregateTranslator(
				new LookupTranslator(EscapeLookups.BASIC_UNESCAPE),
				new LookupTranslator(EscapeLookups.ISO8859_1_UNESCAPE),
				new NumericEntityUnescaper());

		new AggregateTranslator(
				new LookupTranslator(EscapeLookups.BASIC_UNESCAPE),
				new LookupTranslator(EscapeLookups.ISO8859_1_UNESCAPE),
				new LookupTranslator(EscapeLookups.HTML40_EXTENDED_UNESCAPE),
				new NumericEntityUnescaper());

		new AggregateTranslator(
				new LookupTranslator(EscapeLookups.BASIC_UNESCAPE),
				new LookupTranslator(EscapeLookups.APOS_UNESCAPE),
				new NumericEntityUnescaper());

		new ExtraTranslators.Unescaper();

		new XsiUnescaper();
	}


	public static final class XsiUnescaper extends CodePointTranslator {

		@Override
		public int translate( final String input, final int index, final StringWriter out) {
			if (index == 0) {
				// the whole input is processed in a single call
				final String quoted = input.toString();
				int i = 0;
				int pos;
				while (i < quoted.length() && (pos = quoted.indexOf('\\', i)) != -1) {
					if (pos > i) {
						out.write(quoted.substring(i, pos));
					}
					// skip the backslash
					i = pos + 1;
					if (i < quoted.length()) {
						// copy the escaped character as is
						out.write(quoted.charAt(i));
						i++;
					}
				}
				if (i < quoted.length()) {
					// copy the remaining text
					out.write(quoted.substring(i));
				}
				return Character.codePointCount(input, 0, input.length());
			}
			throw new IllegalStateException("XsiUnescaper should never reach the [1] index");
		}

	}
}
