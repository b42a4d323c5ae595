package dallavan.com.photoblender.model;

/**
 * One entry of the language list: the language code that is saved ("" for the phone's own
 * language) and the name shown.
 */
public class LanguageModel {
    private final String code;
    private final String name;

    public LanguageModel(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
