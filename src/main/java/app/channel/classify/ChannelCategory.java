/*
 * Defines channel categories, each pairing a list of RegexWrapper title patterns with an integer
 * priority. NoOpAction type 0 returns the priority of the category that CoroutineUtil.categorize
 * picks for a section title. The genre and recency groups use priorities 1 to 12, and the quality,
 * catch-all and language groups use 95 to 100.
 */
package app.channel.classify;

import java.util.List;

import collections.EmptyItems;

import lists.Notifier;

import support.CoroutineUtil;

import text.RegexWrapper;

public enum ChannelCategory {
    /**
     * Every expression is wrapped in leading and trailing .* so it spans the whole title. The \b
     * anchors stop HD from matching inside a longer word such as UHD, because U and H are both
     * word characters and leave no boundary between them.
     */
    HD_QUALITY(Notifier.listOfAll(new RegexWrapper[]{new RegexWrapper(".*\\bHD\\b.*", 0), new RegexWrapper(".*1080p.*", 0), new RegexWrapper(".*\\bFHD\\b.*", 0)}), 1),
    NEW_CONTENT(Notifier.listOf(new RegexWrapper(".*(vizyon|new|latest|son|yeni|2025|2024|recent).*", 0)), 2),
    ACTION(Notifier.listOf(new RegexWrapper(".*(action|aksiyon|ação).*", 0)), 3),
    DRAMA(Notifier.listOf(new RegexWrapper(".*(drama|dram).*", 0)), 4),
    COMEDY(Notifier.listOf(new RegexWrapper(".*(comedy|komedi|comédia).*", 0)), 5),
    THRILLER(Notifier.listOf(new RegexWrapper(".*(thriller|gerilim).*", 0)), 6),
    HORROR(Notifier.listOf(new RegexWrapper(".*(horror|korku|terror).*", 0)), 7),
    SCI_FI(Notifier.listOf(new RegexWrapper(".*(sci-?fi|science\\s+fiction|bilim\\s+kurgu|ficção).*", 0)), 8),
    ROMANCE(Notifier.listOf(new RegexWrapper(".*(romance|romantik).*", 0)), 9),
    ANIMATION(Notifier.listOf(new RegexWrapper(".*(animation|anime|cartoon|animasyon|çizgi\\s+film).*", 0)), 10),
    KIDS(Notifier.listOf(new RegexWrapper(".*(kids|children|çocuk).*", 0)), 11),
    DOCUMENTARY(Notifier.listOf(new RegexWrapper(".*(documentary|belgesel|documentário).*", 0)), 12),
    /**
     * The values 95, 98, 99 and 100 sit far above the genre range 1 to 12, so any ordering by
     * priority puts these groups after every genre.
     */
    OTHER_QUALITY(Notifier.listOfAll(new RegexWrapper[]{new RegexWrapper(".*720p.*", 0), new RegexWrapper(".*\\bUHD\\b.*", 0), new RegexWrapper(".*\\b8K\\b.*", 0)}), 95),
    FOUR_K(Notifier.listOfAll(new RegexWrapper[]{new RegexWrapper(".*\\b4K\\b.*", 0), new RegexWrapper(".*2160p.*", 0)}), 98),
    /**
     * OTHER has an empty pattern list, so no title can select it through patterns. Its priority of
     * 99 is the second highest.
     */
    OTHER(EmptyItems.INSTANCE, 99),
    /**
     * This is the only pattern anchored with ^. The title must start with one of the listed
     * two-letter codes, followed by a word boundary, the end of the text, or a space, colon,
     * hyphen or underscore. For example, "TR: News" and "EN-Sports" match, but "ENGLISH" does not.
     */
    FOREIGN_LANGUAGE(Notifier.listOf(new RegexWrapper("^(DE|EN|FR|ES|IT|PT|NL|AR|RU|PL|TR|GR|SE|NO|DK|FI|CZ|RO|HU|UK|US|CA|AU|BE|CH|AT|IN|BR|MX|JP|KR|CN)(\\b|$|[ :\\-_]).*", 0)), 100);

    public static final CoroutineUtil helper = new CoroutineUtil();
    public final List patterns;
    public final int priority;

    ChannelCategory(List patterns, int priority) {
        this.priority = priority;
        this.patterns = patterns;
    }
}
