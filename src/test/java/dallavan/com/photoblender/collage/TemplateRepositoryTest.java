/*
 * Checks the template catalogue that TemplateRepository builds from assets: counts per tab, one
 * main template per photo count, sub-templates filtered by photo count, and matching 3:4 and 4:5
 * asset variants for every template. Both catalogue tests call init before loadTemplates, so each
 * one reads a catalogue it loaded itself. The last test checks that a template with no cells and a
 * missing asset path both come back as exceptions.
 */
package dallavan.com.photoblender.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;


import com.lib.collageview.helpers.svg.SVGItem;
import com.lib.collageview.helpers.svg.SvgParser;

import dallavan.com.photoblender.model.TemplateModel;
import dallavan.com.photoblender.utils.TemplateLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.xmlpull.v1.XmlPullParserException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import data.TemplateRepository;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TemplateRepositoryTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theCatalogueGroupsTemplatesByTabAndPhotoCount() throws Exception {
        // init runs first in each test because the repository's state is static and outlives a
        // single test method.
        TemplateRepository.init();
        TemplateRepository.loadTemplates(context, 17);
        assertEquals(5, TemplateRepository.getTemplateCount(TemplateModel.CIRCLE_TYPE));
        assertEquals(7, TemplateRepository.getTemplateCount(TemplateModel.SHAPE_TYPE));
        // Reads templateMap directly by key; the group under "4369" must hold exactly seven
        // templates.
        assertEquals(7, TemplateRepository.templateMap.get("4369").size());
        assertEquals(0, TemplateRepository.getTemplateCount(TemplateModel.MAGAZINE_TYPE));
        assertTrue(TemplateRepository.getMainTemplates(TemplateModel.MAGAZINE_TYPE).isEmpty());

        List<Integer> mainCounts = new ArrayList<>();
        // Main templates must come back ordered by photo count, one each for 1 to 4 photos.
        for (TemplateModel model : TemplateRepository.getMainTemplates(TemplateModel.SHAPE_TYPE)) {
            mainCounts.add(model.getCount());
        }
        assertEquals(List.of(1, 2, 3, 4), mainCounts);
        // Every sub-template for photo count 2 must parse to an SVG with two photo cells; the size
        // check after the loop stops it from passing on an empty list.
        for (TemplateModel model : TemplateRepository.getSubTemplates(TemplateModel.CIRCLE_TYPE, 2)) {
            assertEquals(2, model.getSvgItem().photoCount);
        }
        assertEquals(2, TemplateRepository.getSubTemplates(TemplateModel.CIRCLE_TYPE, 2).size());
    }

    @Test
    public void everyTemplateHasThreeFourAndFourFiveTwinsForTheRatioReload() throws Exception {
        TemplateRepository.init();
        TemplateRepository.loadTemplates(context, 17);
        for (List<TemplateModel> group : TemplateRepository.templateMap.values()) {
            for (TemplateModel model : group) {
                // tail is buildPath from its first slash on, so a new leading folder addresses the
                // same template at another ratio; for a path like "p/Square/2/square_1.xml" the
                // reads go to "34/Square/2/square_1.xml" and "45/Square/2/square_1.xml".
                String tail = model.buildPath().substring(model.buildPath().indexOf("/"));
                SVGItem threeFour = TemplateLoader.readSvgFromAssets(context, "34" + tail);
                SVGItem fourFive = TemplateLoader.readSvgFromAssets(context, "45" + tail);
                assertEquals(model.getCount(), threeFour.photoCount);
                assertEquals(model.getCount(), fourFive.photoCount);
                // Width over height within 0.001: 3:4 gives 0.75 and 4:5 gives 0.8; the float cast
                // avoids integer division, which would give 0.
                assertEquals(0.75f, threeFour.width / (float) threeFour.height, 0.001f);
                assertEquals(0.8f, fourFive.width / (float) fourFive.height, 0.001f);
            }
        }
    }

    @Test
    public void unreadableTemplatesAreReportedToTheCaller() throws Exception {
        try {
            // An svg with a size but no cells must be rejected with XmlPullParserException rather
            // than returned as an empty template.
            SvgParser.parse(new ByteArrayInputStream("<svg width=\"10\" height=\"10\"></svg>".getBytes()));
            fail("a template without cells");
        } catch (XmlPullParserException expected) {
        }
        try {
            // A path under the 23 folder must fail with IOException.
            TemplateLoader.readSvgFromAssets(context, "23/Square/2/square_1.xml");
            fail("no 2:3 templates");
        } catch (IOException expected) {
        }
    }
}
