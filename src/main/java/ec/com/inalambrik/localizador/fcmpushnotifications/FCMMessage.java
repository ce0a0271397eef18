/*
 * Holds the fields of one push payload that InalambrikFirebaseMessagingService fills through Gson
 * from the message's data map. Each field starts as an empty string, so a key missing from the
 * payload reads back as "".
 */
package ec.com.inalambrik.localizador.fcmpushnotifications;

public class FCMMessage {

    private String action = "";
    private String chat_message = "";
    private String new_app_version = "";

    public String action(){
        return action;
    }

    public String new_app_version(){
        return new_app_version;
    }

    public String chat_message(){
        return chat_message;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setChat_message(String chat_message) {
        this.chat_message = chat_message;
    }

    public void setNew_app_version(String new_app_version) {
        this.new_app_version = new_app_version;
    }
}
