/*
 * Holds the four text fields of one push message. They are set once in the constructor and only
 * read after that. DatabaseHandler writes them to, and reads them from, its columns of the same
 * names.
 */
package notif;

/**
 * One push message as saved in DatabaseHandler's News table.
 */
public class News {
    private String title;
    private String message;
    private String link;
    private String emotion;

    public News(String title, String message, String link, String emotion) {
        this.title = title;
        this.message = message;
        this.link = link;
        this.emotion = emotion;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getLink() {
        return link;
    }

    public String getEmotion() {
        return emotion;
    }
}
