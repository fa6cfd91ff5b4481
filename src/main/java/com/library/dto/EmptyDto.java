package com.library.dto;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * <b>功   能：</b>无数据返回时使用<br>
 * 服务器的 data 可能是 {}、"" 或 []，一律跳过
 */
@JsonAdapter(EmptyDto.Adapter.class)
public class EmptyDto {

    public static class Adapter extends TypeAdapter<EmptyDto> {
        @Override
        public void write(JsonWriter out, EmptyDto value) throws IOException {
            out.beginObject();
            out.endObject();
        }

        @Override
        public EmptyDto read(JsonReader in) throws IOException {
            in.skipValue();
            return new EmptyDto();
        }
    }
}
