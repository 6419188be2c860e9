/*
 * Checks that ContentChecker.extractImageUrls returns img src values in document order, whether
 * quoted with single or double quotes. It also checks that a null input, or HTML with no images,
 * gives an empty list.
 */
package com.ixrenia.writing.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;

public class ContentCheckerTest {

    @Test
    public void listsImageSourcesInOrder() {
        String html = "<p>text</p><img src='/storage/emulated/0/MWriting/image/a.jpg' alt=''>"
                + "<div><img src=\"https://img.example/b.png\"></div><img alt='none'><img src=''>";
        assertEquals(Arrays.asList("/storage/emulated/0/MWriting/image/a.jpg", "https://img.example/b.png"),
                ContentChecker.extractImageUrls(html));
    }

    @Test
    public void noContentGivesEmptyList() {
        assertTrue(ContentChecker.extractImageUrls(null).isEmpty());
        assertTrue(ContentChecker.extractImageUrls("<p>only text</p>").isEmpty());
    }
}
