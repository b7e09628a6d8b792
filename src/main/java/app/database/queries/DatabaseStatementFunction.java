/*
 * Wraps one of two database operations as a function object whose invoke receives the SqlDatabase
 * to use. Kind 0, built by the five-argument constructor, rewrites the position of one
 * home-section preference row. Kind 1, built from SQL text and a list, binds the list values and
 * then a profile id, and returns a count. Each prepared statement is closed in a finally block, so
 * it is released even when a bind or step throws.
 */
package app.database.queries;

import app.content.SectionType;
import java.util.Iterator;
import java.util.List;
import sqlite.SqlDatabase;
import sqlite.SqlStatement;

public final class DatabaseStatementFunction implements zd.l_2 {
   // 0 updates a home section position, otherwise runs a counting query over a list of values.
   public final int kind;
   public final int position;
   public final long profileId;
   /**
    * Holds the SectionType for kind 0 and the list of String values for kind 1; the cast in invoke
    * relies on kind matching the constructor used.
    */
   public final Object payload;
   /**
    * Section id for kind 0, or the SQL text to prepare for kind 1.
    */
   public final String text;

   public DatabaseStatementFunction(int position, long profileId, ProfileHomeSectionPreferenceDaoImpl dao, SectionType sectionType, String sectionId) {
      super();
      this.kind = 0;
      this.position = position;
      this.profileId = profileId;
      this.payload = sectionType;
      this.text = sectionId;
   }

   @Override
   public Object invoke(Object argument) {
      switch (this.kind) {
         case 0: {
            int position = this.position;
            long profileId = this.profileId;
            SectionType sectionType = (SectionType)this.payload;
            String sectionId = this.text;
            SqlDatabase database = (SqlDatabase)argument;
            SqlStatement statement = database.prepare("\n        UPDATE profile_home_section_preferences\n        SET position = ?\n        WHERE profile_id = ?\n          AND section_type = ?\n          AND section_id = ?\n    ");

            try {
               statement.bindLong(1, (long)position);
               statement.bindLong(2, profileId);
               // Uses the same name conversion as the insert adapter's home section case, so the
               // text matches the section_type values stored there.
               statement.bindText(3, ProfileHomeSectionPreferenceDaoImpl.toSectionName(sectionType));
               statement.bindText(4, sectionId);
               statement.step();
            } finally {
               statement.close();
            }

            return kd.b0_2.a;
         }
         default: {
            List items = (List)this.payload;
            int position = this.position;
            long profileId = this.profileId;
            SqlDatabase database = (SqlDatabase)argument;
            SqlStatement statement = database.prepare(this.text);
            int count;

            try {
               Iterator iterator = items.iterator();

               // Placeholders are one-based, so two items bind at 1 and 2.
               for(int i = 1; iterator.hasNext(); ++i) {
                  String item = (String)iterator.next();
                  statement.bindText(i, item);
               }

               // The profile id is bound right after the list values.
               statement.bindLong(position + 1, profileId);
               // No row gives a count of 0; otherwise column 0 of the first row is narrowed to
               // int.
               if (statement.step()) {
                  count = (int)statement.getLong(0);
               } else {
                  count = 0;
               }
            } finally {
               statement.close();
            }

            return count;
         }
      }
   }

   public DatabaseStatementFunction(String sql, List items, int position, long profileId) {
      super();
      this.kind = 1;
      this.text = sql;
      this.payload = items;
      this.position = position;
      this.profileId = profileId;
   }
}
