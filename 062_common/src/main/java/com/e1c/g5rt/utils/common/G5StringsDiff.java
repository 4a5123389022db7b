/*
 * Builds a line-by-line text diff of two strings: both are split into lines, the leading and
 * trailing lines they share are collapsed, and the middle is walked with two cursors that take
 * turns emitting removed and added lines. Output goes through a DiffBuilder callback, so the
 * format of changed lines and of skipped runs can be replaced. SIMPLE_DIFF_BUILDER, used by the
 * two-argument overload, writes "+ " or "- " prefixes and a "  ..." marker. For example, "a\nb\nc"
 * against "a\nx\nb\nc" gives "  ...\n+ x\n  ...".
 */
package com.e1c.g5rt.utils.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Формирование diff для строк
 *
 */
public class G5StringsDiff {
    
    /**
     * Формирует разницу между двумя строками, представленными разделёнными строками
     * 
     * @param before Строка до изменения
     * @param after Строка после изменения
     * 
     * @return Форматированный текст с выделением изменений
     */
    public static String getLinesDiff(String before, String after) {
        return getLinesDiff(before, after, DiffBuilder.SIMPLE_DIFF_BUILDER);
    }
    
    /**
     * Формирует разницу между двумя строками, представленными разделёнными строками
     * 
     * @param before Строка до изменения
     * @param after Строка после изменения
     * @param builder Построитель изменения
     * 
     * @return Форматированный текст с выделением изменений
     */
    public static String getLinesDiff(String before, String after, DiffBuilder builder) {
        // Equal inputs return an empty string at once, so identical text never produces a skip
        // marker.
        if (before.equals(after)) {
            return "";
        }
        
        // An empty input counts as no lines at all rather than one empty line, so every line of
        // the other side shows up as added or removed.
        List<String> beforeLines = before.isEmpty() 
                ? Collections.emptyList()
                : G5Strings.lines(before);
        
        List<String> afterLines = after.isEmpty() 
                ? Collections.emptyList()
                : G5Strings.lines(after);
        
        List<String> result = new ArrayList<>();
        
        // Counts the leading lines equal in both lists; the loop bound on afterLines plus the size
        // check on beforeLines stop the count at the shorter list.
        int commonFromBegin = 0;
        for (int i = 0; i < afterLines.size(); i++) {
            if (beforeLines.size() > i
                    && beforeLines.get(i).equals(afterLines.get(i))) {
                commonFromBegin++;
            } else {
                break;
            }
        }
        
        int commonFromEnd = 0;
        // Limits the suffix scan so it never reaches lines already counted in the common prefix.
        // In the example above, min(2, 3) - 1 = 1 gives two steps, matching c and then b, so
        // commonFromEnd is 2.
        int endInd = Math.min(beforeLines.size() - 1, afterLines.size() - 1) - commonFromBegin;
        for (int i = 0; i <= endInd; i++) {
            
            if (beforeLines.get(beforeLines.size() - i - 1)
                    .equals(afterLines.get(afterLines.size()- i - 1))) {
                commonFromEnd++;
            } else {
                break;
            }
        }
        
        // The whole common prefix collapses into a single skip marker.
        if (commonFromBegin != 0) {
            builder.handleSkip(result);
        }
        
        // handledBefore and handledAfter hold the index of the last line already consumed in each
        // list. Starting them at commonFromBegin - 1 marks the prefix as consumed, and a value of
        // -1 means nothing is consumed yet.
        int handledBefore = commonFromBegin - 1;
        int handledAfter = commonFromBegin - 1;
        
        // Holds the index of the before line that last broke out to the added-lines pass. When the
        // same line comes up again it is reported as removed instead, which stops the outer loop
        // from cycling forever.
        int wasTry = -1;
        
        // Set when a skip marker is emitted and cleared on each changed line, so a run of matching
        // lines yields only one marker.
        boolean alreadySkipped = false;
        
        // Runs until both cursors reach the start of the common suffix. Each pass first consumes
        // removed or matching before lines, then added or matching after lines.
        while (handledBefore < beforeLines.size() - commonFromEnd - 1 
                || handledAfter < afterLines.size() - commonFromEnd - 1) {
            
            for (int indxBefore = handledBefore + 1;
                    indxBefore < beforeLines.size() - commonFromEnd;
                    indxBefore++) {
                
                String strBefore = beforeLines.get(indxBefore);
                // Searches only the unconsumed part of afterLines, leaving out the common suffix,
                // then shifts the hit back to an absolute index.
                int indxInAfter = afterLines.subList(handledAfter + 1, afterLines.size() - commonFromEnd)
                        .indexOf(strBefore);
                
                if (indxInAfter != -1) {
                    indxInAfter += (handledAfter + 1);
                }
                
                // The line is the next unconsumed after line, so both cursors advance together
                // over a matching line.
                if (indxInAfter == handledAfter + 1) {
                    if (!alreadySkipped) {
                        builder.handleSkip(result);
                    }
                    
                    alreadySkipped = true;
                    handledBefore++;
                    handledAfter++;
                } else if (indxInAfter != -1 &&  wasTry != indxBefore) {
                    wasTry = indxBefore;
                    break;
                } else {
                    // The line is absent from the remaining after lines, or was already deferred
                    // once, so it is reported as removed at its own index.
                    builder.handleDiffPart(result, beforeLines, indxBefore, strBefore, DiffKind.REMOVED);
                    alreadySkipped = false;
                    handledBefore++;
                }
            }
            
            for (int indxAfter = handledAfter + 1;
                    indxAfter < afterLines.size() - commonFromEnd;
                    indxAfter++) {
                
                String strAfter = afterLines.get(indxAfter);
                // The same search in reverse: the after line is looked up in the unconsumed,
                // non-suffix part of beforeLines.
                int indxInBefore = beforeLines.subList(handledBefore + 1, beforeLines.size() - commonFromEnd)
                    .indexOf(strAfter);
                
                if (indxInBefore != -1) {
                    indxInBefore += (handledBefore + 1);
                }
                
                if (indxInBefore == -1) {
                    // For an added line the index passed is handledBefore, the last consumed
                    // before line, which marks where the addition sits in the old text.
                    builder.handleDiffPart(result, beforeLines, handledBefore, strAfter, DiffKind.ADDED);
                    alreadySkipped = false;
                    handledAfter++;
                } else if (indxInBefore == handledBefore + 1) {
                    if (!alreadySkipped) {
                        builder.handleSkip(result);
                    }

                    alreadySkipped = true;
                    handledBefore++;
                    handledAfter++;
                } else {
                    // The line is found further ahead in beforeLines, so control returns to the
                    // first loop to emit the lines in between as removals.
                    break;
                }
            }
        }
        
        // The common suffix collapses into one closing skip marker.
        if (commonFromEnd != 0) {
            builder.handleSkip(result);
        }
        
        // Lines are joined with "\n", whatever line separators the inputs used.
        return G5Strings.join(result, "\n");
    }
    
    /**
     * Интерфейс для форматирования диффа
     */
    public static interface DiffBuilder {
        
        /**
         * Строитель по умолчанию
         */
        DiffBuilder SIMPLE_DIFF_BUILDER = new DiffBuilder() {
            
            // Ignores before and index and prefixes the line with "+ " for additions or "- " for
            // removals.
            @Override
            public void handleDiffPart(List<String> diff, List<String> before, int index, String line,
                    DiffKind diffKind) {
                diff.add((diffKind == DiffKind.ADDED ? "+ " : "- ") + line);
            }
            
            @Override
            public void handleSkip(List<String> diff) {
                diff.add("  ...");
            }
        };
        
        /**
         * Добавляет элемент дельты в строку
         * 
         * @param diff Дельта для добавления
         * @param before список строк до изменения
         * @param index индекс добавляемой строки
         * @param line добавляемая строка
         * @param diffKind Тип изменения
         */
        void handleDiffPart(List<String> diff, List<String> before, int index, String line, DiffKind diffKind);
        
        /**
         * Обрабатывает пропущенные строки
         * 
         * @param diff Дельта для добавления
         */
        void handleSkip(List<String> diff);
        
    }
    
    /**
     * Тип строки
     */
    public static enum DiffKind {
        
        /**
         * Строка была удалена
         */
        REMOVED,
        
        /**
         * Строка была добавлена
         */
        ADDED
    }
}
