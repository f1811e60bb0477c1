/*
 * Plain holder of a number, title and content, with the number first in the constructor; toString
 * joins them in that order with separator strings.
 */
package unnamed;

public class TextTriple {
    public String title;
    public int number;
    public String content;

    public TextTriple(int number, String title, String content) {
        this.title = title;
        this.number = number;
        this.content = content;
    }

    @Override
    public String toString() {
        return Decryptor.decode("") + number + Decryptor.decode("") + title + Decryptor.decode("") + content;
    }
}
