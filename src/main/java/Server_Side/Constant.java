package Server_Side;

/**
 * Addresses of the card site. The "dorar.site" system property points both at another server (the
 * content stand-in under stubs/ for runs and tests); without it they name the site itself.
 */
public class Constant {
    public static final String Server_social_URL = System.getProperty("dorar.site", "http://www.greeting-cards.example/");
    // Answers {"Data":[paths]}, each path relative to Server_social_URL.
    public static final String Images_URL = Server_social_URL + "api/images";
}
