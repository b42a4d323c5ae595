package assets;

import app.scrapbook.ScrapbookRegistry;

/**
 * The name the collage sticker list uses for ScrapbookRegistry (the same asset map).
 */
public class Registry extends ScrapbookRegistry {
}
