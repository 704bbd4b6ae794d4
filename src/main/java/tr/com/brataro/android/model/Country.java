package tr.com.brataro.android.model;

import java.io.Serializable;
import java.util.List;

public class Country implements Serializable {
    private boolean success;
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class Data implements Serializable {
        private int id;
        private String name;
        private String code;
        private String code3;
        private boolean is_supported;
        /**
         * Starts as an empty string rather than null, so toString returns null only if
         * setNameLocalized is given null.
         */
        private String nameLocalized = "";

        public String getCode() {
            return code;
        }

        public String getCode3() {
            return code3;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getNameLocalized() {
            return nameLocalized;
        }

        public boolean is_supported() {
            return is_supported;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setCode3(String code3) {
            this.code3 = code3;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIs_supported(boolean is_supported) {
            this.is_supported = is_supported;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNameLocalized(String nameLocalized) {
            this.nameLocalized = nameLocalized;
        }

        /**
         * Returns only the localized name, so anything that shows entries through toString prints
         * that name, and an entry never given one prints as empty text.
         */
        @Override
        public String toString() {
            return nameLocalized;
        }
    }
}
