package w2;

import br.com.velrerix.models.User;

/**
 * The signed-in user; null until sign-in sets one.
 */
public class Session {

    private static final Session INSTANCE = new Session();

    private User user;

    public static Session getInstance() {
        return INSTANCE;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
