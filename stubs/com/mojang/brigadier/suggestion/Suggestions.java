// Stand-in (stubs/): the texts suggested for a word.
package com.mojang.brigadier.suggestion;

import java.util.List;

public record Suggestions(List<String> getList) {
}
